/*
 * Moves an electronic-invoice payload from its own schema version to a requested one, one version
 * per step. transform maps the payload's version string to an EINVVersion, compares the two
 * orders, and hands off to toNextVersion or toPreVersion. Each step wraps the payload in a
 * TransformObject that carries the BB2BC flag, and passes it to a TransformHandler built for the
 * version the payload is currently in. Reflection failures and other failures from a step come
 * back as TransformException. The logger methods only configure the GatewayLoggerHandler field.
 */
package com.dalverix.gateway.client.einv.transform;

import com.dalverix.gateway.client.einv.transform.proc.TransformHandler;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVPayload;

/**
 * 電子發票資料轉版程序
 * @see TransformHandler
 * @see Transformer
 */
public class TransformHelper {
	/**
	 * Named after the simple class name; the setLogger and enableLogger methods below change its
	 * target and switch it on or off.
	 */
	private GatewayLoggerHandler logger = new GatewayLoggerHandler(this.getClass().getSimpleName());
	
	/**
	 * 轉版至最新版本，預設不轉換B2B共用格式
	 * @param src 來源文件，只接受電子發票的文件物件
	 * @return 轉換後的文件物件
	 * @throws TransformException
	 */
	public EINVPayload transformToNewestVersion(EINVPayload src) throws TransformException{
		return transformToNewestVersion(src, false);
	}
	
	/**
	 * 轉版至最新版本
	 * @param src 來源文件，只接受電子發票的文件物件
	 * @param BB2BC 是否轉換成B2BC共用格式，預設為false
	 * @return 轉換後的文件物件
	 * @throws TransformException
	 */
	public EINVPayload transformToNewestVersion(EINVPayload src, boolean BB2BC) throws TransformException{
		// A null source gives null instead of an exception, so callers must check the result.
		if(src == null) return null;
		
		EINVVersion newestVersion = EINVVersion.getLastVersion();
		return transform(src, newestVersion, BB2BC);
	}
	
	/**
	 * 依傳入版本轉換
	 * @param src 來源文件，只接受電子發票的文件物件
	 * @param targetVersion 目的版本
	 * @return 轉換後的文件物件
	 * @throws TransformException
	 */
	public EINVPayload transform(EINVPayload src, EINVVersion targetVersion)throws TransformException{
		return transform(src, targetVersion, false);
	}
	
	/**
	 * 依傳入版本轉換
	 * @param src 來源文件，只接受電子發票的文件物件
	 * @param targetVersion 目的版本
	 * @param BB2BC 是否轉換成B2BC共用格式，預設為false
	 * @return 轉換後的文件物件
	 * @throws TransformException
	 */
	public EINVPayload transform(EINVPayload src, EINVVersion targetVersion, boolean BB2BC)throws TransformException{
		if(src == null) return null;
		
		// The payload's version string is looked up in EINVVersion. A null result means the
		// version is not recognised, and it is reported with the ARGUMENT_INVALID code.
		EINVVersion srcVersion = EINVVersion.getEINVVersion(src.getVersion());
		if(srcVersion==null){
			throw new TransformException(getClass().getName(), "transform", 
					TransformConstant.ARGUMENT_INVALID[0],
					TransformConstant.ARGUMENT_INVALID[1] + "src version not support, version = null");
		}
		
		// A null target is rejected the same way, but after the source check, so an unrecognised
		// source is reported first when both are bad.
		if(targetVersion==null){
			throw new TransformException(getClass().getName(), "transform", 
					TransformConstant.ARGUMENT_INVALID[0],
					TransformConstant.ARGUMENT_INVALID[1] + "target version not support, version = null");
		}
		
		int srcOrder = srcVersion.getOrder();
		int targetOrder = targetVersion.getOrder();
		
		// Only sources whose order is below 4 are converted; at 4 or above the payload is returned
		// as is, whatever the target or BB2BC. Example: source order 2 with target order 3 goes to
		// toNextVersion for one step, while equal orders return the same object.
		if(srcOrder < 4){			
			if(srcOrder < targetOrder) return toNextVersion(src, srcVersion, targetVersion, BB2BC);
			if(srcOrder > targetOrder) return toPreVersion(src, srcVersion, targetVersion, BB2BC);
			return src;
		}else{
			return src;
		}
	}
	
	// 往最新版本升版
	private EINVPayload toNextVersion(EINVPayload src,EINVVersion srcVersion,EINVVersion targetVersion, boolean BB2BC) throws TransformException{	
		// The first handler accepts only the source version, because TransformHandler.validArg
		// returns null for a payload whose version string differs from the handler's.
		TransformHandler handler = new TransformHandler(srcVersion);
		
		int srcOrder = srcVersion.getOrder();
		int targetOrder = targetVersion.getOrder();
		EINVVersion nextVersion = srcVersion;
		TransformObject msg = new TransformObject(src, BB2BC);
		
		// 依次逐版轉換
		if(srcOrder < targetOrder){
			// Runs targetOrder minus srcOrder steps. From order 1 to 3, the source handler
			// converts once, then a handler for the next version converts again. A new handler is
			// needed after every step because the payload's version has changed. If a step returns
			// null, every later step also returns null, since validArg rejects a null message, and
			// the method ends with null.
			for(int i=srcOrder; i<targetOrder; i++){
				msg = doToNextVersion(handler, msg);
				nextVersion = EINVVersion.getNextVersion(nextVersion);
				handler = new TransformHandler(nextVersion);
			}
		}else{
			// 如果來源版本已是最新，那在轉換B2B共用格式時，需要做轉版動作		
			if(targetOrder == EINVVersion.getLastVersion().getOrder()){
				msg = doToNextVersion(handler, msg);
			}
		}
		
		if(msg!=null) return msg.getMed();
		else return null;
	}

	// 往歷史版本降版
	private EINVPayload toPreVersion(EINVPayload src,EINVVersion srcVersion,EINVVersion targetVersion, boolean BB2BC)throws TransformException{
		TransformHandler handler = new TransformHandler(srcVersion);
		
		int srcOrder = srcVersion.getOrder();
		int targetOrder = targetVersion.getOrder();
		EINVVersion preVersion = srcVersion;
		TransformObject msg = new TransformObject(src, BB2BC);
		
		// Mirrors the upgrade loop: it walks down srcOrder minus targetOrder steps with
		// getPreVersion, and a null result carries through in the same way.
		for(int i=srcOrder; i>targetOrder; i--){
			msg = doToPreVersion(handler, msg);
			preVersion = EINVVersion.getPreVersion(preVersion);
			handler = new TransformHandler(preVersion);
		}
		
		if(msg!=null) return msg.getMed();
		else return null;
	}
	
	private TransformObject doToPreVersion(TransformHandler handler, TransformObject msg) throws TransformException{
		TransformObject retMsg  = null;
		
		// Reflection failures while building the version-specific transformer are mapped:
		// InstantiationException and IllegalAccessException become INIT_TRANSFORM_ERROR, and
		// ClassNotFoundException becomes CLASS_NOT_FOUND.
		try{ 
			retMsg = handler.toPreVersion(msg);
		}catch(InstantiationException e){
			throw new TransformException(
			getClass().getName(), 
			"toPreVersion",
			TransformConstant.INIT_TRANSFORM_ERROR[0],
			TransformConstant.INIT_TRANSFORM_ERROR[1] + e.getMessage(), e);
		}catch(IllegalAccessException e){ 
			throw new TransformException(
			getClass().getName(), 
			"toPreVersion",
			TransformConstant.INIT_TRANSFORM_ERROR[0],
			TransformConstant.INIT_TRANSFORM_ERROR[1] + e.getMessage(), e);
		}catch(ClassNotFoundException e){ 
			throw new TransformException(
			getClass().getName(), 
			"toPreVersion",
			TransformConstant.CLASS_NOT_FOUND[0],
			TransformConstant.CLASS_NOT_FOUND[1] + e.getMessage(), e);
		}catch (TransformException e) {
			throw e;
		}catch(Throwable e){ 
			throw new TransformException(
			getClass().getName(), 
			"toPreVersion",
			TransformConstant.UNKNOW_ERROR[0],
			TransformConstant.UNKNOW_ERROR[1] + e.getMessage(), e);
		}

		return retMsg;
	}
	
	private TransformObject doToNextVersion(TransformHandler handler,TransformObject tmpMsg) throws TransformException{
		TransformObject retMsg  = null;
		
		try{
			retMsg = handler.toNextVersion(tmpMsg);
		}catch(InstantiationException e){ 
			throw new TransformException(
			getClass().getName(), 
			"toNextVersion",
			TransformConstant.INIT_TRANSFORM_ERROR[0],
			TransformConstant.INIT_TRANSFORM_ERROR[1] + e.getMessage(), e);
		}catch(IllegalAccessException e){ 
			throw new TransformException(
			getClass().getName(), 
			"toNextVersion",
			TransformConstant.INIT_TRANSFORM_ERROR[0],
			TransformConstant.INIT_TRANSFORM_ERROR[1] + e.getMessage(), e);
		}catch(ClassNotFoundException e){ 
			throw new TransformException(
			getClass().getName(), 
			"toNextVersion",
			TransformConstant.CLASS_NOT_FOUND[0],
			TransformConstant.CLASS_NOT_FOUND[1] + e.getMessage(), e);
		}catch (TransformException e) {
			throw e;
		}catch(Throwable e){ 
			// Unlike doToPreVersion, this method also prints unexpected errors to standard error
			// before wrapping them.
			e.printStackTrace();
			throw new TransformException(
			getClass().getName(), 
			"toNextVersion",
			TransformConstant.UNKNOW_ERROR[0],
			TransformConstant.UNKNOW_ERROR[1] + e.getMessage(), e);
		}

		return retMsg;
	}
	
	/**
	 * 設定logger
	 * @param logger
	 * @see GatewayLogger
	 */
	public void setLogger(GatewayLogger logger){
		this.logger.setLogger(logger);
	}
	
	/**
	 * 設定logger，並使用寫檔方式，若不需log檔傳入空值即可
	 * @param logPath log檔路徑
	 */
	public void setLogger(String logPath){
		// Every call builds a new GatewayLogger from the path and hands it to the existing
		// handler.
		GatewayLogger logger = new GatewayLogger(logPath);
		this.logger.setLogger(logger);
	}
	
	/**
	 * 控制是否啟動logger
	 * @param enable 
	 */
	public void enableLogger(boolean enable){
		logger.setEnableLog(enable);
	}
}
