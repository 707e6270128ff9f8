/*
 * Converts EINVMessage objects to XML and back with XStream. Each message class gets one XStream,
 * built on first use and kept in a map keyed by the class's canonical name. Aliases and target
 * classes come from the XMLParserConfig loaded at construction. On the way out, non-envelope
 * messages may be preceded by a UTF-8 declaration, and envelopes also get an alias for their
 * payload class. On the way in, envelopes are read fully into memory and passed to a
 * version-specific EINVEnvelopeParser, which receives this parser back; other messages are read
 * straight from the stream and then passed through ParserUtil.transformDate.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.dalverix.gateway.client.einv.parse.ParserConstant;
import com.dalverix.gateway.client.einv.parse.ParserException;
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

public class XMLParser implements Parser
{
  /**
   * Set once by initial and then only read; every alias and class lookup goes through it.
   */
  private XMLParserConfig messageConfig = null;
  /**
   * Entries are added by getXStreamFromPool and never removed, so each XStream keeps the aliases
   * registered on it. The map is read and written only inside that synchronized method.
   */
  private Map<String, XStream> xstreamMap = new TreeMap<String, XStream>();
  /**
   * Defaults to true. It is consulted only when a non-envelope message is written.
   */
  private boolean paddingEncoding = true;
  
  public boolean isPaddingEncoding()
  {
    return this.paddingEncoding;
  }
  
  /**
   * Affects later writes only. Envelopes never get the declaration, whatever this is set to.
   */
  public void setPaddingEncoding(boolean paddingEncoding)
  {
    this.paddingEncoding = paddingEncoding;
  }
  
  public XMLParser(String configFile)
    throws ParserException
  {
    initial(configFile);
  }
  
  private void initial(String configFile)
    throws ParserException
  {
    // XMLParserConfig throws when the name is blank or no config is loaded, so a constructed
    // parser never has a null messageConfig.
    if (this.messageConfig == null) {
      this.messageConfig = new XMLParserConfig(configFile);
    }
  }
  
  /**
   * Looks up the configured alias for the message name, loads the class configured for that name,
   * allows it through XStream security, maps the alias to it and applies its annotations. A blank
   * or missing alias registers nothing. Repeated calls just register the same mapping again.
   */
  private void setAlias(XStream xstream, String message)
    throws ParserException
  {
    String alias = this.messageConfig.getMessageAlias(message);
    if (!GenericValidator.isBlankOrNull(alias))
    {
      Class clazz = null;
      try
      {
        clazz = Class.forName(this.messageConfig.getMessageClass(message));
      }
      catch (ClassNotFoundException e)
      {
        throw new ParserException(getClass().getName(), "setAlias", ParserConstant.CLASS_NOT_FOUND[0], ParserConstant.CLASS_NOT_FOUND[1] + this.messageConfig.getMessageClass(message));
      }
      xstream.allowTypes(new Class[] { clazz });
      xstream.alias(alias, clazz);
      xstream.processAnnotations(clazz);
    }
  }
  
  private String trimPrefix(String xml)
  {
    // Takes the text between the last '/' and the last '>', which for a document ending in
    // "</ns:Root>" is "ns:Root". Input without a '>' makes substring throw.
    String rootTag = xml.substring(xml.lastIndexOf('/') + 1, xml.lastIndexOf('>'));
    if ((rootTag != null) && (rootTag.contains(":")))
    {
      String newRootTag = rootTag.substring(rootTag.indexOf(':') + 1);
      // Uses a quoted regex so the tag is matched literally. "<ns:Root>...</ns:Root>" becomes
      // "<Root>...</Root>". Other prefixed names are left unchanged.
      xml = xml.replaceAll(Pattern.quote(rootTag), newRootTag);
    }
    return xml;
  }
  
  private byte[] trimPrefix(byte[] bytePayload)
    throws ParserException
  {
    BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(bytePayload));
    // The buffer is exactly as long as the declaration written by paddingEncoding, minus its CRLF.
    byte[] buf = new byte["<?xml version=\"1.0\" encoding=\"UTF-8\"?>".length()];
    try
    {
      bis.read(buf);
    }
    catch (IOException e)
    {
      throw new ParserException(getClass().getName(), "trimPrefix", ParserConstant.IO_FAIL[0], ParserConstant.IO_FAIL[1] + e.getMessage(), e);
    }
    finally
    {
      if (bis != null) {
        try
        {
          bis.close();
        }
        catch (IOException e) {}
      }
    }
    // Matches only this exact byte form. Single quotes, a lowercase charset or a leading
    // byte-order mark all leave the payload unchanged. A payload shorter than the buffer leaves
    // zero bytes at the end of the buffer, so it cannot match.
    if (new String(buf).equals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"))
    {
      // The copy starts right after the declaration, so the CRLF that paddingEncoding adds stays
      // at its front.
      byte[] newPayload = new byte[bytePayload.length - buf.length];
      System.arraycopy(bytePayload, buf.length, newPayload, 0, newPayload.length);
      return newPayload;
    }
    return bytePayload;
  }
  
  private void paddingEncoding(OutputStream os)
    throws ParserException
  {
    try
    {
      // Must be written before XStream writes the body. If serialization fails afterwards, these
      // bytes are already in the stream.
      os.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n".getBytes(EncodingType.UTF8.getValue()));
    }
    catch (IOException e)
    {
      throw new ParserException(getClass().getName(), "paddingEncoding", ParserConstant.IO_FAIL[0], ParserConstant.IO_FAIL[1] + e.getMessage(), e);
    }
  }
  
  public String objectToXml(EINVMessage message)
    throws ParserException
  {
    return objectToXml(message, false);
  }
  
  public String objectToXml(EINVMessage message, boolean transChineseDate)
    throws ParserException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    BufferedOutputStream stream = new BufferedOutputStream(baos);
    try
    {
      objectToXml(message, stream, transChineseDate);
      // The BufferedOutputStream may still hold bytes, so it is flushed before baos is read.
      stream.flush();
      String xml = GatewayUtil.getString(baos.toByteArray(), "utf-8");
      return xml;
    }
    catch (IOException e)
    {
      throw new ParserException(getClass().getName(), "objectToXml", ParserConstant.IO_FAIL[0], ParserConstant.IO_FAIL[1] + e.getMessage(), e);
    }
    finally
    {
      if (stream != null) {
        try
        {
          stream.close();
        }
        catch (IOException e) {}
      }
      if (baos != null) {
        try
        {
          baos.close();
        }
        catch (IOException e) {}
      }
    }
  }
  
  /**
   * Synchronized so that concurrent first calls for the same name cannot build two XStreams. A new
   * instance starts from XStream's default security, allows the EINVMessage hierarchy and every
   * class in its package and subpackages, and registers the long and int converters.
   */
  private synchronized XStream getXStreamFromPool(String message)
  {
    XStream xstream = null;
    if (message == null) {
      throw new IllegalArgumentException("message can not be null");
    }
    if (this.xstreamMap.get(message) == null)
    {
      xstream = new XStream(new DomDriver());
      XStream.setupDefaultSecurity(xstream);
      xstream.allowTypeHierarchy(EINVMessage.class);
      xstream.allowTypesByWildcard(new String[] { EINVMessage.class.getPackage().getName() + ".**" });
      xstream.registerConverter(new LongConverter());
      xstream.registerConverter(new IntConverter());
      this.xstreamMap.put(message, xstream);
    }
    else
    {
      xstream = (XStream)this.xstreamMap.get(message);
    }
    return xstream;
  }
  
  /**
   * Synchronized with the pool and alias setup, so one call fully configures the shared XStream
   * before using it. A null message writes nothing, not even the declaration.
   */
  public synchronized void objectToXml(EINVMessage message, OutputStream stream, boolean transChineseDate)
    throws ParserException
  {
    String methodName = "objectToXml";
    if (message == null) {
      return;
    }
    Class<? extends EINVMessage> clazz = message.getClass();
    XStream xstream = getXStreamFromPool(clazz.getCanonicalName());
    setAlias(xstream, clazz.getCanonicalName());
    // An envelope also needs an alias for its payload class. That name is built from version and
    // type: version "v1" and type "A" give "com.dalverix.gateway.einv.msg.v1.A". A null version is
    // not checked and becomes the text "null" in the name.
    if (EINVEnvelope.class.isAssignableFrom(clazz))
    {
      EINVEnvelope env = (EINVEnvelope)message;
      String version = env.getVersion();
      String type = env.getMessageType();
      if (type == null) {
        throw new ParserException(getClass().getName(), methodName, ParserConstant.PARSER_XML_FAIL[0], ParserConstant.PARSER_XML_FAIL[1] + " type can not be null");
      }
      String einvPayloadClass = "com.dalverix.gateway.einv.msg." + version + "." + type;
      setAlias(xstream, einvPayloadClass);
    }
    else if (this.paddingEncoding)
    {
      // Reached only for non-envelopes, so envelope output never starts with the declaration.
      paddingEncoding(stream);
    }
    try
    {
      if (transChineseDate)
      {
        // The date transformation is applied to a deep copy, not to the message object passed in.
        EINVMessage cloneMessage = (EINVMessage)xstream.fromXML(xstream.toXML(message));
        // The transformed copy replaces the local reference only. Any failure here or in toXML is
        // wrapped as a PARSER_XML_FAIL ParserException.
        message = (EINVMessage)ParserUtil.transformChineseDate(cloneMessage);
      }
      xstream.toXML(message, stream);
    }
    catch (Throwable e)
    {
      throw new ParserException(getClass().getName(), methodName, ParserConstant.PARSER_XML_FAIL[0], ParserConstant.PARSER_XML_FAIL[1] + " alias error:" + e.getMessage(), e);
    }
  }
  
  public String objectToString(EINVMessage msg, EncodingType encoding)
    throws ParserException
  {
    // Delegates to objectToXml, which decodes the written bytes as UTF-8.
    return objectToXml(msg);
  }
  
  public String objectToString(EINVMessage msg, EncodingType encoding, boolean transChineseDate)
    throws ParserException
  {
    return objectToXml(msg, transChineseDate);
  }
  
  public EINVMessage stringToObject(String payload, Class<? extends EINVMessage> clazz)
    throws ParserException
  {
    byte[] payloadByte = (byte[])null;
    try
    {
      // A null payload fails here with a NullPointerException, before any parsing.
      payloadByte = payload.getBytes("utf-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.ENCODING_ERROR[0], ParserConstant.ENCODING_ERROR[1] + " encoding error" + e.getMessage(), e);
    }
    ByteArrayInputStream bis = new ByteArrayInputStream(payloadByte);
    try
    {
      return stringToObject(bis, clazz);
    }
    finally
    {
      if (bis != null) {
        try
        {
          bis.close();
        }
        catch (IOException e) {}
      }
    }
  }
  
  /**
   * Parses the whole string with one XStream and skips the version-specific envelope parser. The
   * root-tag prefix is stripped first, then transformDate is applied. Any Throwable, including a
   * ParserException from getVersionFormat, is rethrown with the ENCODING_ERROR code.
   */
  public synchronized EINVMessage stringToObjectWithoutSplit(String payload, Class<? extends EINVMessage> clazz)
    throws ParserException
  {
    XStream xstream = getXStreamFromPool(clazz.getCanonicalName());
    setAlias(xstream, clazz.getCanonicalName());
    try
    {
      if (EINVEnvelope.class.isAssignableFrom(clazz))
      {
        String versionFormat = getVersionFormat(payload.getBytes("utf-8"));
        
        // If InvoiceUtil returns "v1.A", this is the same class name that objectToXml builds from
        // version "v1" and type "A".
        String einvPayloadClass = "com.dalverix.gateway.einv.msg." + versionFormat;
        setAlias(xstream, einvPayloadClass);
      }
      return (EINVMessage)ParserUtil.transformDate(xstream.fromXML(trimPrefix(payload)));
    }
    catch (Throwable e)
    {
      throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.ENCODING_ERROR[0], ParserConstant.ENCODING_ERROR[1] + " encoding error: " + e.getMessage(), e);
    }
  }
  
  /**
   * Callers can rely on a non-null result. An IOException becomes IO_FAIL, and a null result
   * becomes ARGUMENT_IS_NOT_ENOUGH.
   */
  private String getVersionFormat(byte[] bytePayload)
    throws ParserException
  {
    String methodName = "getVersionFormat";
    String versionFormat = null;
    try
    {
      versionFormat = InvoiceUtil.getEnvelopeVersionAndFormat(bytePayload);
    }
    catch (IOException e)
    {
      throw new ParserException(getClass().getName(), methodName, ParserConstant.IO_FAIL[0], ParserConstant.IO_FAIL[1] + e.getMessage(), e);
    }
    if (versionFormat == null) {
      throw new ParserException(getClass().getName(), methodName, ParserConstant.ARGUMENT_IS_NOT_ENOUGH[0], ParserConstant.ARGUMENT_IS_NOT_ENOUGH[1] + "version or type of invoicepack can not be null");
    }
    return versionFormat;
  }
  
  private EINVEnvelope parserEnvelope(byte[] bytePayload)
    throws ParserException
  {
    String methodName = "parserEnvelope";
    // The version is read from the untrimmed bytes; only the stream handed to the parser has its
    // declaration removed.
    String versionFormat = getVersionFormat(bytePayload);
    
    ByteArrayInputStream bais = new ByteArrayInputStream(trimPrefix(bytePayload));
    BufferedInputStream bis = new BufferedInputStream(bais);
    // The factory key is the text before the first dot, so "v1.A" selects the "v1" parser. A value
    // with no dot is used whole.
    EINVEnvelopeParser einvParser = InvoiceEnvelopeParserFactory.getInvoiceEnvelopeParser(versionFormat.split("\\.")[0]);
    if (einvParser == null) {
      throw new ParserException(getClass().getName(), methodName, ParserConstant.PARSER_XML_FAIL[0], ParserConstant.PARSER_XML_FAIL[1] + "can not find parser for version :" + versionFormat.split("\\.")[0]);
    }
    // The envelope parser gets this instance so it can reuse its XStream pool and aliases for
    // nested messages.
    einvParser.setXMLParser(this);
    einvParser.setInputStream(bis);
    try
    {
      // The full version and format string goes to the parser. Both streams are closed whether it
      // returns or throws.
      return einvParser.parser(versionFormat);
    }
    finally
    {
      if (bis != null) {
        try
        {
          bis.close();
        }
        catch (IOException ex) {}
      }
      if (bais != null) {
        try
        {
          bais.close();
        }
        catch (IOException ex) {}
      }
    }
  }
  
  public EINVMessage stringToObject(InputStream stream, Class<? extends EINVMessage> clazz)
    throws ParserException
  {
    // The class is checked before the pool is touched. A null stream is checked only after the
    // XStream exists and is rejected with an IllegalArgumentException.
    if (clazz == null) {
      throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.ARGUMENT_IS_NOT_ENOUGH[0], ParserConstant.ARGUMENT_IS_NOT_ENOUGH[1] + " class is null");
    }
    XStream xstream = getXStreamFromPool(clazz.getCanonicalName());
    if (stream == null) {
      throw new IllegalArgumentException("stream can not be null");
    }
    setAlias(xstream, clazz.getCanonicalName());
    // Envelopes are buffered completely because parserEnvelope inspects the raw bytes twice: once
    // for the version and once after trimming. The caller's stream is not closed here.
    if (EINVEnvelope.class.isAssignableFrom(clazz))
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      BufferedOutputStream bos = new BufferedOutputStream(baos);
      try
      {
        byte[] data = new byte[4096];
        int readCount = 0;
        while ((readCount = stream.read(data)) > 0) {
          // Both branches write the same readCount bytes. The loop stops when read returns 0 or
          // -1.
          if (stream.available() <= 0)
          {
            byte[] finData = new byte[readCount];
            System.arraycopy(data, 0, finData, 0, readCount);
            bos.write(finData);
          }
          else
          {
            bos.write(data, 0, readCount);
          }
        }
        bos.flush();
        bos.close();
        baos.flush();
        baos.close();
      }
      catch (IOException e)
      {
        throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.IO_FAIL[0], ParserConstant.IO_FAIL[1] + e.getMessage(), e);
      }
      finally
      {
        if (bos != null) {
          try
          {
            bos.close();
          }
          catch (IOException e) {}
        }
        if (baos != null) {
          try
          {
            baos.close();
          }
          catch (IOException e) {}
        }
      }
      // toByteArray still works after close because closing a ByteArrayOutputStream has no effect,
      // and bos was flushed into it first.
      byte[] bytePayload = baos.toByteArray();
      return parserEnvelope(bytePayload);
    }
    try
    {
      // Non-envelopes are read directly with no declaration or prefix trimming, and then passed
      // through transformDate.
      return (EINVMessage)ParserUtil.transformDate(xstream.fromXML(stream));
    }
    catch (Throwable e)
    {
      throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.PARSER_XML_FAIL[0], ParserConstant.PARSER_XML_FAIL[1] + e.getMessage(), e);
    }
  }
  
  public EINVMessage stringToObject(File file, Class<? extends EINVMessage> clazz)
    throws ParserException
  {
    // The checks run in order: a null file gives NULL_FILE, a directory gives FILE_TYPE_INVALID,
    // and a missing file gives File_NOT_FOUND. Any other failure comes from the InputStream
    // overload.
    if (file == null) {
      throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.NULL_FILE[0], ParserConstant.NULL_FILE[1]);
    }
    if (file.isDirectory()) {
      throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.FILE_TYPE_INVALID[0], ParserConstant.FILE_TYPE_INVALID[1] + file + " is directory");
    }
    FileInputStream fis = null;
    BufferedInputStream bis = null;
    try
    {
      fis = new FileInputStream(file);
      bis = new BufferedInputStream(fis);
      return stringToObject(bis, clazz);
    }
    catch (FileNotFoundException e)
    {
      throw new ParserException(getClass().getName(), "stringToObject", ParserConstant.File_NOT_FOUND[0], ParserConstant.File_NOT_FOUND[1] + e.getMessage(), e);
    }
    finally
    {
      if (fis != null) {
        try
        {
          fis.close();
        }
        catch (IOException e) {}
      }
      if (bis != null) {
        try
        {
          bis.close();
        }
        catch (IOException e) {}
      }
    }
  }
  
  public void objectToString(EINVMessage msg, OutputStream stream, EncodingType encoding)
    throws ParserException
  {
    // Delegates without date transformation. The encoding argument is not passed on.
    objectToXml(msg, stream, false);
  }
  
  public String getAlias(String message)
  {
    // Returns the configured alias for the name, which may be null.
    return this.messageConfig.getMessageAlias(message);
  }
  
  public void objectToString(EINVMessage msg, OutputStream stream, EncodingType encoding, boolean transChineseDate)
    throws ParserException
  {
    // Same as above, but passes the date-transformation flag through.
    objectToXml(msg, stream, transChineseDate);
  }
}
