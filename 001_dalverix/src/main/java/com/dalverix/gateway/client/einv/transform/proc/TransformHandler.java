package com.dalverix.gateway.client.einv.transform.proc;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.EINVPayload;

/**
 * 真正轉版程序的另一層包覆，主要用來組合所需的轉版類別
 * @see Transformer
 * @see TransformObject
 */
public class TransformHandler {
	/** 所有訊息轉版的程式以此package開頭，並戴上版次號 */
	public static final String TRANSFORMER_PACKAGE = "com.dalverix.gateway.client.einv.transform.proc";
	
	/** 接收版號 */
	private EINVVersion version = null;
	
	/**
	 * 以傳入的版號進行此次轉版程序
	 * @param version
	 */
	public TransformHandler(EINVVersion version){
		this.version = version;
	}

	/**
	 * 升版至下一版(到最新版時表示B2B to B2BC轉換)
	 * @param msg 來源訊息
	 * @return 傳入訊息升版後的結果
	 * @throws InstantiationException 產生class時發生錯誤時拋出
	 * @throws IllegalAccessException 產生class時發生錯誤時拋出
	 * @throws ClassNotFoundException 找不到class時拋出
	 * @throws TransformException 轉版失敗時拋出
	 * @see Transformer
	 */
	public TransformObject toNextVersion(TransformObject msg)throws InstantiationException, IllegalAccessException, ClassNotFoundException, TransformException{
		if(!validArg(msg)) return null;
		
		Transformer transformer = getTransformer(msg);
		return transformer.toNextVersion(msg);
	}
	
	/**
	 * 降版至上一版(到最舊版等於要求B2C to B2BC轉換)
	 * @param msg 來源訊息
	 * @return 傳入訊息最新轉版的結果
	 * @throws InstantiationException 產生class時發生錯誤時拋出
	 * @throws IllegalAccessException 產生class時發生錯誤時拋出
	 * @throws ClassNotFoundException 找不到class時拋出
	 * @throws TransformException 轉版失敗時拋出
	 * @see Transformer
	 */
	public TransformObject toPreVersion(TransformObject msg) throws InstantiationException, IllegalAccessException, ClassNotFoundException, TransformException{
		if(!validArg(msg)) return null;
		
		Transformer transformer = getTransformer(msg);
		return transformer.toPreVersion(msg);
	}
	
	public EINVVersion getAcceptVersion(){
		return this.version;
	}
	
	/**
	 * The class name is built from the payload itself: TRANSFORMER_PACKAGE, version string and
	 * format. For example, version v26 and format A0101 give proc.v26.A0101Transformer. A new
	 * instance is made on every call, so each transformer needs an accessible no-argument
	 * constructor.
	 */
	protected Transformer getTransformer(TransformObject msg) throws InstantiationException, IllegalAccessException, ClassNotFoundException{
		EINVPayload med = msg.getMed();
		String transformerName = TRANSFORMER_PACKAGE+ "." + med.getVersion()+ "." + med.getFormat() + "Transformer";
		
		Transformer tranformer = (Transformer)Class.forName(transformerName).newInstance();
		return tranformer;
	}

	/**
	 * A null message, a null payload, or a payload whose version string differs from this
	 * handler's version is rejected. Both callers then return null instead of throwing.
	 */
	protected boolean validArg(TransformObject msg){
		if(msg==null) return false;
		
		EINVPayload med = msg.getMed();
		if(med==null) return false;

		if(!med.getVersion().equals(this.getAcceptVersion().getVersion())) return false;
		return true;
	}
}
