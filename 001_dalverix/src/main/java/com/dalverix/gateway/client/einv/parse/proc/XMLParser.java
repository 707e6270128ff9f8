/*
 * Converts EINVMessage objects to XML and back with XStream instances cached by class name, taking
 * aliases and class names from an XMLParserConfig built from the constructor's file. Serialization
 * runs through the stream form of objectToXml: plain messages may get a UTF-8 XML declaration
 * first, and envelopes also get an alias for a payload class named from their version and message
 * type. String and File input goes to the InputStream form of stringToObject. There, envelope
 * input is read fully into bytes, stripped of a leading declaration and handed to a version-chosen
 * EINVEnvelopeParser, while other input goes straight to XStream and then
 * ParserUtil.transformDate. Each cached XStream is locked while its aliases are set and used,
 * because the instances are shared across calls.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.dalverix.gateway.client.einv.parse.ParserConstant;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.proc.converter.BigdecimalConverter;
import com.dalverix.gateway.client.einv.parse.proc.converter.IntConverter;
import com.dalverix.gateway.client.einv.parse.proc.converter.LongConverter;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.commons.validator.GenericValidator;

/**
 * XMLParser for xml
 *
 */
public class XMLParser implements Parser{

    /**
     * Built once by initial from the constructor; setAlias and getAlias read aliases and class
     * names from it.
     */
    private XMLParserConfig messageConfig = null;

    /**
     * Keyed by canonical class name; guarded by the synchronized getXStreamFromPool. An instance
     * keeps every alias later registered on it, so an envelope's XStream collects aliases for each
     * payload class it has handled.
     */
    private Map<String, XStream> xstreamMap = new TreeMap<String, XStream>();

    /**
     * Only affects non-envelope messages in objectToXml; envelopes never get the declaration from
     * this class.
     */
    private boolean paddingEncoding = true;


    public boolean isPaddingEncoding() {
        return paddingEncoding;
    }

    public void setPaddingEncoding(boolean paddingEncoding) {
        this.paddingEncoding = paddingEncoding;
    }

    /**
     * Any failure while loading the configuration surfaces from XMLParserConfig as a
     * ParserException.
     */
    public XMLParser(String configFile) throws ParserException{

        initial(configFile);
    }

    /**
     * The null check means the configuration is only built when none exists; in this class it is
     * called only from the constructor.
     */
    private void initial(String configFile) throws ParserException {

        if(messageConfig == null){

            messageConfig = new XMLParserConfig(configFile);
        }
    }

    /**
     * Does nothing when the configured alias for the key is blank or null, so such messages use
     * XStream's default element names. Otherwise it loads the configured class, permits it through
     * XStream's type security, maps the alias and reads its annotations; a class name that cannot
     * be loaded becomes CLASS_NOT_FOUND.
     */
    private void setAlias(XStream xstream, String message) throws ParserException {

        String alias = messageConfig.getMessageAlias(message);

        if(GenericValidator.isBlankOrNull(alias) == false){

            Class clazz = null;
            try {
                clazz = Class.forName(messageConfig.getMessageClass(message));

            } catch (ClassNotFoundException e) {

                throw new ParserException(getClass().getName(), "setAlias",ParserConstant.CLASS_NOT_FOUND[0],
                        ParserConstant.CLASS_NOT_FOUND[1] + messageConfig.getMessageClass(message));
            }

            xstream.allowTypes(new Class[] {clazz});

            xstream.alias(alias, clazz);

            xstream.processAnnotations(clazz);
        }
    }

    /**
     * check payload and try to remove prefix of tag
     * @param xml
     * @return xml with the namespace prefix of the root tag removed
     */
    private String trimPrefix(String xml){

        // Takes the text between the last '/' and the last '>', which is the closing root tag when
        // the document ends with one. For "<a:Msg>x</a:Msg>" this gives "a:Msg" and then "Msg",
        // and replaceAll rewrites every occurrence, giving "<Msg>x</Msg>". With no '/' the start
        // index is 0; with no '>' substring throws.
        String rootTag = xml.substring(xml.lastIndexOf('/')+1, xml.lastIndexOf('>'));

        if(rootTag!= null && rootTag.contains(":")){

            String newRootTag = rootTag.substring(rootTag.indexOf(':')+1);

            xml = xml.replaceAll(Pattern.quote(rootTag), newRootTag);
        }

        return xml;

    }

    /**
     * check payload and try to remove <?xml version="1.0" encoding="UTF-8"?>
     * @param bytePayload
     * @return payload without the xml declaration
     */
    private byte[] trimPrefix(byte[] bytePayload) throws ParserException{

        BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(bytePayload));

        // The buffer is exactly as long as the declaration being matched. A shorter payload leaves
        // trailing zero bytes, so the comparison below fails and the payload is returned
        // unchanged.
        byte[] buf = new byte["<?xml version=\"1.0\" encoding=\"UTF-8\"?>".length()];

        try {
            bis.read(buf);

        } catch (IOException e) {
            throw new ParserException(getClass().getName(), "trimPrefix", ParserConstant.IO_FAIL[0],
                    ParserConstant.IO_FAIL[1]+e.getMessage(), e);
        }finally{

            if(bis != null){
                try {
                    bis.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

        // Only this exact declaration, with double quotes and upper-case UTF-8, is removed; any
        // line break after it stays. For a 100-byte payload starting with it, the copy holds the
        // remaining 100 minus declaration-length bytes.
        if(new String(buf).equals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")){

            byte[] newPayload = new byte[bytePayload.length - buf.length];

            System.arraycopy(bytePayload, buf.length , newPayload, 0, newPayload.length);

            return newPayload;
        }

        return bytePayload;

    }

    /**
     * Writes the declaration followed by CRLF, encoded with EncodingType.UTF8's value; IO failures
     * become IO_FAIL.
     */
    private void paddingEncoding(OutputStream os) throws ParserException{

        try {
            os.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n".getBytes(EncodingType.UTF8.getValue()));

        } catch (IOException e) {
            throw new ParserException(getClass().getName(), "paddingEncoding", ParserConstant.IO_FAIL[0],
                    ParserConstant.IO_FAIL[1]+e.getMessage(), e);
        }
    }



    //convert obj to string
    public String objectToXml(EINVMessage message) throws ParserException{

        return objectToXml(message, false);
    }

    //convert obj to string
    public String objectToXml(EINVMessage message, boolean transChineseDate) throws ParserException{

        // Serializes into memory and decodes the bytes as utf-8; a null message writes nothing.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        BufferedOutputStream stream = new BufferedOutputStream(baos);

        try {
            objectToXml(message,stream, transChineseDate);

            // Without this flush, bytes still held by the BufferedOutputStream would be missing
            // from baos.toByteArray().
            stream.flush();

            String xml = GatewayUtil.getString(baos.toByteArray(),"utf-8");

            return xml;

        } catch (IOException e) {

            throw new ParserException(getClass().getName(), "objectToXml", ParserConstant.IO_FAIL[0],
                    ParserConstant.IO_FAIL[1]+e.getMessage(), e);
        }
        finally {

            if(stream != null){

                try {
                    stream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

            if(baos != null){

                try {
                    baos.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }
    }

    /**
     * Synchronized on this parser so the TreeMap is never changed concurrently and one key never
     * gets two instances. A new instance uses DomDriver and XStream's default security, and allows
     * types under the message package. It also registers the long, int and BigDecimal converters.
     */
    private synchronized XStream getXStreamFromPool(String message){

        XStream xstream = null;

        if(message == null)
            throw new IllegalArgumentException("message can not be null");

        if(xstreamMap.get(message) == null){

            xstream = new XStream(new DomDriver());

            XStream.setupDefaultSecurity(xstream);
            xstream.allowTypesByWildcard(new String[] {"com.dalverix.gateway.einv.msg.**"});

            xstream.registerConverter(new LongConverter());
            xstream.registerConverter(new IntConverter());
            xstream.registerConverter(new BigdecimalConverter());

            xstreamMap.put(message, xstream);

        }else{

            xstream = xstreamMap.get(message);
        }

        return xstream;
    }


    //convert obj to string
    public void objectToXml(EINVMessage message, OutputStream stream,  boolean transChineseDate) throws ParserException{

        // A null message returns without writing anything, not even the declaration.
        String methodName = "objectToXml";

        if(message == null)
            return;

        @SuppressWarnings("unchecked")
        Class<? extends EINVMessage> clazz = (Class<? extends EINVMessage>)message.getClass();

        XStream xstream = this.getXStreamFromPool(clazz.getCanonicalName());

        // The lock covers alias setup and serialization, so another thread using the same cached
        // XStream cannot register aliases mid-call.
        synchronized (xstream) {

        this.setAlias(xstream, clazz.getCanonicalName());

        if(EINVEnvelope.class.isAssignableFrom(clazz)){

            EINVEnvelope env = (EINVEnvelope)message;

            //setup version
            String version = env.getVersion();

            //check message type for getting alias
            String type = env.getMessageType();

            // Only the type is checked; the version is concatenated as is.
            if(type == null)
                throw new ParserException(getClass().getName(), methodName, ParserConstant.PARSER_XML_FAIL[0],
                        ParserConstant.PARSER_XML_FAIL[1] + " type can not be null");

            // For version "v1" and type "Invoice" the key becomes
            // "com.dalverix.gateway.einv.msg.v1.Invoice", and setAlias looks that key up in the
            // configuration.
            String einvPayloadClass = "com.dalverix.gateway.einv.msg."+version+"."+type;

            this.setAlias(xstream, einvPayloadClass);

        }else{

            // The declaration is written before serialization is attempted, so after a failure the
            // stream may already hold it.
            if(paddingEncoding){
                this.paddingEncoding(stream);
            }
        }

        try{

            if(transChineseDate){

                // transformChineseDate is applied to a clone rather than the caller's object; how
                // deep the copy goes depends on the message's clone.
                EINVMessage cloneMessage = (EINVMessage) message.clone();

                message = (EINVMessage) ParserUtil.transformChineseDate(cloneMessage);
            }

            xstream.toXML(message,  stream);

        }
        catch(Throwable e){

            // Any Throwable, including errors from cloning or date transformation, is wrapped as
            // PARSER_XML_FAIL.
            throw new ParserException(getClass().getName(), methodName, ParserConstant.PARSER_XML_FAIL[0],
                    ParserConstant.PARSER_XML_FAIL[1]+" alias error:"+e.getMessage(), e);
        }

        }
    }

    /**
     * The encoding argument is not used; the result is always decoded as utf-8 with
     * transChineseDate false.
     */
    @Override
    public String objectToString(EINVMessage msg, EncodingType encoding)
            throws ParserException {

        return this.objectToXml(msg);
    }

    @Override
    public String objectToString(EINVMessage msg, EncodingType encoding, boolean transChineseDate)
            throws ParserException {

        return this.objectToXml(msg, transChineseDate);
    }

    /**
     * Encodes the string as UTF-8 and delegates to the InputStream overload, closing the byte
     * stream afterwards.
     */
    @Override
    public EINVMessage stringToObject(String payload, Class<? extends EINVMessage> clazz )
            throws ParserException {

        byte[] payloadByte = null;

        try {
            payloadByte = payload.getBytes("utf-8");

        } catch (UnsupportedEncodingException e) {

            throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.ENCODING_ERROR[0],
                    ParserConstant.ENCODING_ERROR[1] +" encoding error"+ e.getMessage(), e);
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(payloadByte);

        try{
            return this.stringToObject(bis, clazz);

        }finally{

            if(bis != null){
                try {
                    bis.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
        }

    }


    /**
     * Unlike stringToObject, envelopes skip the envelope parser: the whole payload goes to XStream
     * after an alias is registered for the package plus the version-format string. The root tag's
     * namespace prefix is stripped first, and failures are reported as ENCODING_ERROR.
     */
    public EINVMessage stringToObjectWithoutSplit(String payload, Class<? extends EINVMessage> clazz )
            throws ParserException {

        XStream xstream = getXStreamFromPool(clazz.getCanonicalName());

        synchronized (xstream) {

        this.setAlias(xstream, clazz.getCanonicalName());

        try
        {
            if(EINVEnvelope.class.isAssignableFrom(clazz)){

                String versionFormat = this.getVersionFormat(payload.getBytes("utf-8"));

                String einvPayloadClass = "com.dalverix.gateway.einv.msg."+versionFormat;

                this.setAlias(xstream, einvPayloadClass);

            }

            return (EINVMessage)ParserUtil.transformDate(xstream.fromXML(this.trimPrefix(payload)));
        }
        catch(Throwable e){

            throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.ENCODING_ERROR[0],
                    ParserConstant.ENCODING_ERROR[1] +" encoding error: "+ e.getMessage(), e);

        }
        }
    }


    /**
     * The returned string is dot-separated: parserEnvelope picks a parser by the part before the
     * first dot and passes the whole string to it. A null result is ARGUMENT_IS_NOT_ENOUGH.
     */
    private String getVersionFormat(byte[] bytePayload) throws ParserException {

        String methodName = "getVersionFormat";

        //get version format
        String versionFormat = null;

        try {
            versionFormat = InvoiceUtil.getEnvelopeVersionAndFormat(bytePayload);

        } catch (IOException e) {

            throw new ParserException(getClass().getName(), methodName, ParserConstant.IO_FAIL[0],
                    ParserConstant.IO_FAIL[1]+e.getMessage(), e);
        }

        if(versionFormat == null)
            throw new ParserException(getClass().getName(), methodName, ParserConstant.ARGUMENT_IS_NOT_ENOUGH[0],
                    ParserConstant.ARGUMENT_IS_NOT_ENOUGH[1] +"version or type of invoicepack can not be null"
                );

        return versionFormat;

    }

    /**
     * The version is read from the full bytes, and the declaration is trimmed only for the stream
     * given to the envelope parser. For a version format "v2.X" the factory is asked for "v2", and
     * the parser receives this instance and the buffered stream before parser runs.
     */
    private EINVEnvelope parserEnvelope(byte[] bytePayload) throws ParserException {

        String methodName = "parserEnvelope";

        String versionFormat = this.getVersionFormat(bytePayload);

        ByteArrayInputStream bais = new ByteArrayInputStream(this.trimPrefix(bytePayload));

        BufferedInputStream bis = new BufferedInputStream(bais);

        //get corresponding envelope parser of version
        EINVEnvelopeParser einvParser = InvoiceEnvelopeParserFactory.getInvoiceEnvelopeParser(versionFormat.split("\\.")[0]);

        if(einvParser == null)
            throw new ParserException(getClass().getName(), methodName, ParserConstant.PARSER_XML_FAIL[0],
                    ParserConstant.PARSER_XML_FAIL[1]+"can not find parser for version :"+versionFormat.split("\\.")[0]);


        einvParser.setXMLParser(this);

        einvParser.setInputStream(bis);

        try{
            return einvParser.parser(versionFormat);

        }finally{

            if(bis != null){
                try {
                    bis.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

            if(bais != null){
                try {
                    bais.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
        }
    }


    @Override
    public EINVMessage stringToObject(InputStream stream, Class<? extends EINVMessage> clazz )
            throws ParserException {


       // The class is checked before the pool lookup, but the stream only after, so a null stream
       // still leaves a cache entry.
       if(clazz == null)
            throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.ARGUMENT_IS_NOT_ENOUGH[0],
                                ParserConstant.ARGUMENT_IS_NOT_ENOUGH[1] +" class is null"
                                );

        XStream xstream = getXStreamFromPool(clazz.getCanonicalName());

        if(stream == null)
            throw new IllegalArgumentException("stream can not be null");

        // The lock is released after alias setup; the non-envelope branch takes it again for
        // fromXML, while the envelope branch relies on parserEnvelope.
        synchronized (xstream) {
            this.setAlias(xstream, clazz.getCanonicalName());
        }

        if(EINVEnvelope.class.isAssignableFrom(clazz)){

            byte[] bytePayload = null;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            BufferedOutputStream bos = new BufferedOutputStream(baos);

            try{

                byte[] data = new byte[4096];
                int iRead = 0;

                // read blocks until at least one byte or end of stream, so the loop ends on -1.
                // Both branches write the same iRead bytes; the copy into finData only happens
                // when available reports nothing more.
                while ((iRead=stream.read(data)) > 0)
                {
                    if (stream.available( ) <= 0)
                    {
                        byte[] finData = new byte[iRead];
                        System.arraycopy(data,0,finData,0,iRead);
                        bos.write(finData);
                    }
                    else
                    {
                        bos.write(data, 0, iRead);
                    }
                }

                // These closes run before the finally block closes the same streams again; closing
                // a ByteArrayOutputStream has no effect, so toByteArray below still returns the
                // collected bytes.
                bos.flush();
                bos.close();

                baos.flush();
                baos.close();

            }catch(IOException e){

                throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.IO_FAIL[0],
                        ParserConstant.IO_FAIL[1]+e.getMessage(), e);

            }finally{

                if(bos != null){

                    try {
                        bos.close();
                    } catch (IOException e) {
                        //do nothing
                    }
                }

                if(baos != null){

                    try {
                        baos.close();
                    } catch (IOException e) {
                        //do nothing
                    }
                }

            }

            bytePayload = baos.toByteArray();

            return this.parserEnvelope(bytePayload);

        }

        synchronized (xstream) {
        try{
      	    // Non-envelope input is read directly from the caller's stream and any Throwable
      	    // becomes PARSER_XML_FAIL.
      	    return (EINVMessage) ParserUtil.transformDate(xstream.fromXML(stream));
        }
        catch(Throwable e){
    		throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.PARSER_XML_FAIL[0],
    		        ParserConstant.PARSER_XML_FAIL[1]+e.getMessage(), e);

        }
        }

    }

    @Override
    public EINVMessage stringToObject(File file, Class<? extends EINVMessage> clazz)
            throws ParserException {


        // Null files, directories and files that cannot be opened each get their own
        // ParserConstant code before any parsing.
        if(file == null)
            throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.NULL_FILE[0],
                    ParserConstant.NULL_FILE[1]);

        if(file.isDirectory())
            throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.FILE_TYPE_INVALID[0],
                    ParserConstant.FILE_TYPE_INVALID[1]+file + " is directory");

        FileInputStream fis = null;
        BufferedInputStream bis = null;

        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);

        } catch (FileNotFoundException e) {

            throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.File_NOT_FOUND[0],
                    ParserConstant.File_NOT_FOUND[1]+e.getMessage(), e);

        }

        try{
            return this.stringToObject(bis, clazz);

        }finally{

            // Closing the FileInputStream first and then the BufferedInputStream closes the same
            // file twice, which has no further effect.
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

            if(bis != null){
                try {
                    bis.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * The encoding argument is not used and Chinese date transformation is off.
     */
    @Override
    public void objectToString(EINVMessage msg, OutputStream stream,
            EncodingType encoding) throws ParserException {

        this.objectToXml(msg, stream, false);
    }

    /**
     * Returns the configured alias for the key as the configuration gives it, which may be blank
     * or null.
     */
    public String getAlias(String message){

        return this.messageConfig.getMessageAlias(message);

    }

    /**
     * The encoding argument is not used; only transChineseDate is passed on.
     */
    @Override
    public void objectToString(EINVMessage msg, OutputStream stream,
            EncodingType encoding, boolean transChineseDate)
            throws ParserException {

        this.objectToXml(msg, stream, transChineseDate);

    }


}
