package com.dalverix.gateway.client.einv.validate.proc;

import com.dalverix.gateway.client.einv.util.EINVConfig;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.EINVMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * <p>Title: XMLVerifier.java</p>
 * <p>Description: verify XML by .xsd </p>
 *
 */
public class XMLVerifier {
	
	/**
	 * Key read from the "Validate" section of EINVConfig. A missing value becomes "", so the
	 * schema path then starts with "/".
	 */
	public static final String XSD_PATH = "Xsd-Path";
	
	// use thread local to manage the session settings
	private static ThreadLocal<HashMap<String, Validator>> sessions = new ThreadLocal<HashMap<String, Validator>>();
	
	
	/**
	 * To validate the xml bytes ro not by class type.
	 * 
	 * @param payload the byte array of xml bytes.
	 * @param clazz class type.
	 * @return ValidateResult
	 */
	public static ValidateResult validate(byte[] payload, Class<? extends EINVMessage> clazz) {
	    // SAXException maps to FAIL. IOException maps to XSD_READ_FAIL. Anything else maps to
	    // XSD_NOT_FOUND, including the NullPointerException raised when getValidater returns null.
	    BufferedInputStream inputStream = new BufferedInputStream(new ByteArrayInputStream(payload));
		try {
			// get the validator
			Validator validator = null;
			validator = getValidater(clazz, null);
			// validate
			Source source = new StreamSource(inputStream);
			validator.validate(source);
		} catch(SAXException e){
			// The message names the schema as version.format.xsd, while the lookup path uses
			// version/format.xsd.
			SAXException saxException = new SAXException("valid fail, valid xsd = "+InvoiceUtil.getVersion(clazz)+"."+InvoiceUtil.getFormat(clazz)+".xsd" + " , "+e.getMessage());
			return new ValidateResult(ValidateConstant.FAIL[0], saxException);
		}	catch (IOException e) {
			return new ValidateResult(ValidateConstant.XSD_READ_FAIL[0], e);
		}catch(NullPointerException e){
			return new ValidateResult(ValidateConstant.XSD_NOT_FOUND[0], e);
		}catch (Exception e) {
			return new ValidateResult(ValidateConstant.XSD_NOT_FOUND[0], e);
		}
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}
	
	/**
	 * To validate the xml input stream ro not by class type.
	 * 
	 * @param payload the input stream of xml bytes.
	 * @param clazz class type.
	 * @return ValidateResult
	 */
	public static ValidateResult validate(InputStream payload, Class<? extends EINVMessage> clazz) {
		// Buffers the whole stream in memory, always closes payload, then delegates to the byte[]
		// overload.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(baos);
			try {
				byte[] data = new byte[4096];
				int iRead = 0;
				// The loop ends when read returns 0 or -1. Both branches write the first iRead
				// bytes of data.
				while ((iRead = payload.read(data)) > 0) {
					if (payload.available() <= 0) {
						byte[] finData = new byte[iRead];
						System.arraycopy(data, 0, finData, 0, iRead);
						bos.write(finData);
					} else {
						bos.write(data, 0, iRead);
					}
				}
				bos.flush();
				bos.close();
			}
			finally {
				// Runs on the exception path as well. Closing bos a second time after the normal
				// close has no effect.
				if (bos != null) bos.close();
				if (payload != null) payload.close();
			}
			byte[] data = baos.toByteArray();
			return validate(data, clazz);
		} catch (IOException e) {
			return new ValidateResult(ValidateConstant.XSD_READ_FAIL[0], e);
		}catch(NullPointerException e){
			return new ValidateResult(ValidateConstant.XSD_NOT_FOUND[0], e);
		}catch (Exception e) {
			return new ValidateResult(ValidateConstant.XSD_NOT_FOUND[0], e);
		}
	}
	

	
	/**
	 * 
	 * @return Xsd-Path
	 */
	private static String getXSDPath(){
		String xsdPath = EINVConfig.getConfig().getProperty("Validate", XSD_PATH);
		if(xsdPath == null) xsdPath = "";		
		return xsdPath;
	}	
	
    /**
     * Caches one Validator per thread, keyed by "version/format.xsd". Only successes are cached,
     * so a failed lookup is retried on the next call. Returns null when the path is not a valid
     * URL. A SAXException from newSchema propagates to the caller.
     */
    private static synchronized Validator getValidater(Class<? extends EINVMessage> clazz, String key) throws SAXException {
	    String version = InvoiceUtil.getVersion(clazz);
	    String format  = InvoiceUtil.getFormat(clazz);
    	
		String xsdName = version + "/" + format + ".xsd";
		URL xsdURL = null;
		
		
		// find in cache first
		HashMap<String, Validator> validHashMap = sessions.get();
		if ( validHashMap == null ) {
		    // first time, set the hash map to session
		    validHashMap = new HashMap<String, Validator>();
		    // Each thread gets its own map, so a Validator is only used by the thread that created
		    // it.
		    sessions.set(validHashMap);
		}
		
		// find in hash map if the validater exist or not
		if ( validHashMap.get(xsdName) == null ) {
		    // not found, create new one and add to cache.
			String xsdPath = getXSDPath();
			// Xsd-Path + "/" + xsdName is passed through getJARPath, and the result must parse as
			// a URL.
			String xsdFilePath = xsdPath + "/" + xsdName;
			String xsdFile = InvoiceUtil.getJARPath(xsdFilePath);
			try{
			    xsdURL = new URL(xsdFile);
			} catch(MalformedURLException e1){
				xsdURL = null;
			}
			
			if (xsdURL != null) {
				SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

				Schema schema = null;
				schema = factory.newSchema(xsdURL);
					
				Validator validator = schema.newValidator();
				// do not let validated documents pull in external DTDs
				validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
				// add to hash map
				validHashMap.put(xsdName, validator);
					
				return validator;
			} else {
				return null;
			}
		} else {
		    // found the validater, return it.
		    return validHashMap.get(xsdName);
		}
	}
}
