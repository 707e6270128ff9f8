/*
 * Converts an EINVPayload between message versions by stepping one version at a time. transform
 * reads the payload's version and compares its order with the target's order. It then walks
 * forward or backward through EINVVersion, building a TransformHandler for each version it passes
 * through. Each handler step goes through a wrapper that turns reflection failures into
 * TransformException with codes from TransformConstant. The boolean flag rides along in the
 * TransformObject to every step.
 */
package com.dalverix.gateway.client.einv.transform;

import com.dalverix.gateway.client.einv.transform.proc.TransformHandler;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVPayload;

public class TransformHelper {


	/**
	 * Holds the logger that the setters below configure.
	 */
	private GatewayLoggerHandler logger =
		new GatewayLoggerHandler(getClass().getSimpleName());
	

	public TransformHelper() {
		 
	}
		
	 
	
	/**
	 * Transform to newest version
	 * @param src
	 * @return
	 * @throws TransformException
	 */
	public EINVPayload transformToNewestVersion(EINVPayload src)
	throws TransformException{
		return transformToNewestVersion(src, false);
	}
	
    
	/**
	 * Transform to newest version
	 * @param src
	 * @param BB2BC B2B轉B2C
	 * @return
	 * @throws TransformException
	 */
	public EINVPayload transformToNewestVersion(EINVPayload src, boolean BB2BC)
	throws TransformException{
		
		// A null source returns null before the newest version is even looked up.
		if(src == null)
			return null;
		
		EINVVersion newestVersion
			= EINVVersion.getLastVersion();
		
		return transform(src, newestVersion, BB2BC);
	}
	     
		 
	
    /**
     * Transform to target version
     * @param med
     * @param targetVersion
     * @return
     * @throws TransformException
     */
	public EINVPayload transform(EINVPayload med, EINVVersion targetVersion)
	throws TransformException{
		return transform(med, targetVersion, false);
	}
	
		
	 /**
	  * 依據上下版本的順序進行轉換.
	 * @param med
	 * @param targetVersion
	 * @param convertBB2BC
	 * @return
	 * @throws TransformException
	 */
	public EINVPayload transform(EINVPayload med, EINVVersion targetVersion, 
			boolean convertBB2BC) 
	throws TransformException{
		
		if(med == null)
			return null;
		
		// An unrecognised version string on the payload gives null here, which is rejected just
		// below.
		EINVVersion medVersion = 
		EINVVersion.getEINVVersion(med.getVersion());
		
		if(medVersion == null){
    		throw new TransformException(getClass().getName(),
    				"transform",
    				TransformConstant.ARGUMENT_INVALID[0],
    				new StringBuilder()
    				.append(TransformConstant.ARGUMENT_INVALID[1])
    				.append("src version not support, version = null")
    				.toString());
		}
		
		if(targetVersion == null){
    		throw new TransformException(getClass().getName(),
    				"transform",
    				TransformConstant.ARGUMENT_INVALID[0],
    				new StringBuilder()
    				.append(TransformConstant.ARGUMENT_INVALID[1])
    				.append("target version not support, version = null")
    				.toString());
		}
		
		/**
		 * 取得MSG的版本等級
		 */
		int medVersionOrder = medVersion.getOrder();
		int targetVersionOrder = targetVersion.getOrder();
		
		
		// Equal orders go to toNextVersion, which may still run one step when the target is the
		// newest version.
		if(medVersionOrder <= targetVersionOrder)
			return toNextVersion(med, medVersion, targetVersion, convertBB2BC);
		else if(medVersionOrder > targetVersionOrder)
			return toPreVersion(med, medVersion, targetVersion, convertBB2BC);
		else 
			return med;
		
	}
	
	private EINVPayload toNextVersion(EINVPayload src, 
			EINVVersion srcVersion, EINVVersion targetVersion, boolean BB2BC)
	throws TransformException{
		
		TransformHandler handler = new TransformHandler(srcVersion);
		
		int srcOrder = srcVersion.getOrder();
		int targetOrder = targetVersion.getOrder();
		
		// Tracks the version the current handler accepts, so each step's handler matches the
		// message produced by the step before it.
		EINVVersion nextVersion = srcVersion;
		
		TransformObject msg = new TransformObject(src, BB2BC);
		
		// Example: source order 2 and target order 4 runs the order-2 handler, moves to version 3
		// and runs its handler, then stops with the message at version 4.
		if(srcOrder < targetOrder){
			
			for(int i = srcOrder ; i<targetOrder ; i++){
				msg = doToNextVersion(handler, msg);
				
				nextVersion = EINVVersion.getNextVersion(nextVersion);
				handler = new TransformHandler(nextVersion);
			}
			
		}else if(targetOrder == EINVVersion.getLastVersion().getOrder()){
			msg = doToNextVersion(handler, msg);
		}
		
		// A step whose handler rejects the message returns null. Each later step then also gets
		// null, so the whole call ends up returning null.
		if(msg != null)
			return msg.getMed();
		else 
			return null;
	}	
	
	private EINVPayload toPreVersion(EINVPayload src, 
			EINVVersion srcVersion, EINVVersion targetVersion, boolean BB2BC)
	throws TransformException{
		
		TransformHandler handler = new TransformHandler(srcVersion);
		
		int srcOrder = srcVersion.getOrder();
		int targetOrder = targetVersion.getOrder();
		
		EINVVersion preVersion = srcVersion;
		
		TransformObject msg = new TransformObject(src, BB2BC);

		// Counts down from the source order to one above the target order. Example: going from
		// order 4 to order 2 runs the order-4 handler, then the order-3 handler.
		for(int i = srcOrder ; i>targetOrder ; i--){
			msg = doToPreVersion(handler, msg);

			preVersion = EINVVersion.getPreVersion(preVersion);
			handler = new TransformHandler(preVersion);
		}

		
		if(msg != null)
			return msg.getMed();
		else 
			return null;
	}

	private TransformObject doToPreVersion(TransformHandler handler, 
			TransformObject msg) 
	throws TransformException{
		// Maps each reflection failure from loading the transformer class to a TransformConstant
		// code. InstantiationException and IllegalAccessException both become
		// INIT_TRANSFORM_ERROR, and ClassNotFoundException becomes CLASS_NOT_FOUND.
		try {
			
			return handler.toPreVersion(msg);
			
		} catch (InstantiationException e) {
			throw new TransformException(getClass().getName(),
					"toPreVersion",
					TransformConstant.INIT_TRANSFORM_ERROR[0],
					new StringBuilder()
					.append(TransformConstant.INIT_TRANSFORM_ERROR[1])
					.append(e.getMessage())
					.toString(),
					e);
		} catch (IllegalAccessException e) {
			throw new TransformException(getClass().getName(),
					"toPreVersion",
					TransformConstant.INIT_TRANSFORM_ERROR[0],
					new StringBuilder()
					.append(TransformConstant.INIT_TRANSFORM_ERROR[1])
					.append(e.getMessage())
					.toString(),
					e);
		} catch (ClassNotFoundException e) {
			throw new TransformException(getClass().getName(),
					"toPreVersion",
					TransformConstant.CLASS_NOT_FOUND[0],
					new StringBuilder()
					.append(TransformConstant.CLASS_NOT_FOUND[1])
					.append(e.getMessage())
					.toString(),
					e);
		}catch(TransformException e){
			// Rethrown as is, so a transformer's own error keeps its code. This catch must come
			// before the Throwable catch, or that one would wrap it as UNKNOW_ERROR.
			throw e;
		}catch(Throwable e){
			throw new TransformException(getClass().getName(),
					"toPreVersion",
					TransformConstant.UNKNOW_ERROR[0],
					new StringBuilder()
					.append(TransformConstant.UNKNOW_ERROR[1])
					.append(e.getMessage())
					.toString(),
					e);
		}
	}
	
	private TransformObject doToNextVersion(TransformHandler handler, 
			TransformObject msg) 
	throws TransformException{
		try {
			return handler.toNextVersion(msg);
		} catch (InstantiationException e) {
			throw new TransformException(getClass().getName(),
					"toNextVersion",
					TransformConstant.INIT_TRANSFORM_ERROR[0],
					new StringBuilder()
					.append(TransformConstant.INIT_TRANSFORM_ERROR[1])
					.append(e.getMessage())
					.toString(),
					e);
		} catch (IllegalAccessException e) {
			throw new TransformException(getClass().getName(),
					"toNextVersion",
					TransformConstant.INIT_TRANSFORM_ERROR[0],
					new StringBuilder()
					.append(TransformConstant.INIT_TRANSFORM_ERROR[1])
					.append(e.getMessage())
					.toString(),
					e);
		} catch (ClassNotFoundException e) {
			throw new TransformException(getClass().getName(),
					"toNextVersion",
					TransformConstant.CLASS_NOT_FOUND[0],
					new StringBuilder()
					.append(TransformConstant.CLASS_NOT_FOUND[1])
					.append(e.getMessage())
					.toString(),
					e);
		}catch(TransformException e){
			throw e;
		}catch(Throwable e){
			// Writes the stack trace to standard error before wrapping the failure as
			// UNKNOW_ERROR. The preceding wrapper does not do this.
			e.printStackTrace();
			throw new TransformException(getClass().getName(),
					"toNextVersion",
					TransformConstant.UNKNOW_ERROR[0],
					new StringBuilder()
					.append(TransformConstant.UNKNOW_ERROR[1])
					.append(e.getMessage())
					.toString(),
					e);
		}
	}

	
	public void setLogger(GatewayLogger logger){
		this.logger.setLogger(logger);
	}
	
	public void setLogger(String logPath){
		// Builds a new GatewayLogger from the path and hands it to the existing handler; the
		// handler itself is not replaced.
		GatewayLogger logger =
			new GatewayLogger(logPath);
		this.logger.setLogger(logger);
	}
	
	public void enableLogger(boolean enable){
		this.logger.setEnableLog(enable);
	}
	
}
