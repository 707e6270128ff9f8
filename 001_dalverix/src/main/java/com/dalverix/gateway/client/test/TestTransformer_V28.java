/*
 * Converts v28 flat-file messages into v30 XML and checks the result. Each per-message method
 * fixes a message type, a v28 payload class, a v30 payload class and the two encodings, then
 * passes them through testTransformer into XMLtransLoopFrom28_FlatFile. That method parses the
 * flat file into a list of payloads. For each record it transforms the payload to V30, converts
 * its character data between encodings, marshals it to XML, validates it against the v30 class and
 * writes one numbered XML file. Input and output locations all derive from the static path
 * constants. Only testAllMethod is a JUnit test, so only the methods it calls actually run.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.charset.CharsetException;
import com.dalverix.gateway.client.einv.charset.CharsetHelper;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.transform.TransformHelper;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.validate.ValidateHelper;
import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Test;

public class TestTransformer_V28 {
    /**
     * Base directory for this run; IN and OUT below are built from it, each ending in
     * File.separator so a file name can be appended directly, e.g. IN + "A0101TXT_M_big5.txt".
     */
    public static final String path = "D:\\DownCast\\BAK\\28";
    public static final String IN = path + File.separator + "in" + File.separator;
    public static final String OUT = path + File.separator + "out" + File.separator;

    /**
     * The only method JUnit discovers in this class; every other testXxxx method runs only if it
     * is called from here.
     */
    @Test
    public void testAllMethod() throws Exception {
        // Currently runs the D0301 conversion alone; add calls here to run other message types in
        // the same test.
        this.testD0301();
    }
    
    /**
     * Builds its own paths from msgType: for "D0301" it reads IN + "D0301TXT_M_big5.txt" and
     * writes files prefixed OUT + "D0301_XMLtransLoopFrom30_FlatFile". The per-record suffix is
     * added later, giving e.g. "..._0.xml" for the first record.
     */
    public void testTransformer(String inFile, Class<? extends EINVPayload> v28, Class<? extends EINVPayload> v30, EncodingType xmlEncoding, EncodingType flatfileEncoding, String msgType)
            throws Exception {
        XMLtransLoopFrom28_FlatFile(IN + msgType + "TXT_M_big5.txt", OUT + msgType + "_XMLtransLoopFrom30_FlatFile",
                v28, v30, xmlEncoding, flatfileEncoding);
    }

    /**
     * Same pattern as every per-message method below: pair the v28 and v30 payload classes, read
     * the flat file as Big5 and produce UTF8 XML. Here both classes share the message code A0101.
     */
    public void testA0101() throws Exception {
        String msgType = "A0101";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0101.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0101.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0401() throws Exception {
        String msgType = "A0401";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0401.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0401.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA1101() throws Exception {
        String msgType = "A1101";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A1101.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A1101.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA1401() throws Exception {
        String msgType = "A1401";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A1401.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A1401.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testB0101() throws Exception {
        String msgType = "B0101";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0101.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B0101.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    /**
     * The v30 class is B0401, not B0301, so the transformed output is validated against the B0401
     * schema class while the input is parsed as v28 B0301.
     */
    public void testB0301() throws Exception {
        String msgType = "B0301";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0301.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B0401.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testB1101() throws Exception {
        String msgType = "B1101";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B1101.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B1101.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    /**
     * The v28 B1301 input is paired with the v30 B1401 class for output validation.
     */
    public void testB1301() throws Exception {
        String msgType = "B1301";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B1301.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B1401.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testC0401() throws Exception {
        String msgType = "C0401";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0401.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.C0401.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    /**
     * Pairs v28 D0301 with v30 D0401; this is the conversion testAllMethod currently runs.
     */
    public void testD0301() throws Exception {
        String msgType = "D0301";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.D0301.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.D0401.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0102() throws Exception {
        String msgType = "A0102";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0102.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0102.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0201() throws Exception {
        String msgType = "A0201";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0201.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0201.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0202() throws Exception {
        String msgType = "A0202";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0202.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0202.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0301() throws Exception {
        String msgType = "A0301";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0301.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0301.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0302() throws Exception {
        String msgType = "A0302";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0302.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0302.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0501() throws Exception {
        String msgType = "A0501";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0501.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0501.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testA0601() throws Exception {
        String msgType = "A0601";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0601.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.A0601.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testB0102() throws Exception {
        String msgType = "B0102";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0102.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B0102.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testB0201() throws Exception {
        String msgType = "B0201";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0201.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B0201.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testB0202() throws Exception {
        String msgType = "B0202";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0202.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B0202.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    /**
     * v28 B0401 is paired with v30 B0501, while v30 B0401 is the target for v28 B0301 above; keep
     * these pairings in step if either side changes.
     */
    public void testB0401() throws Exception {
        String msgType = "B0401";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0401.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.B0501.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testC0501() throws Exception {
        String msgType = "C0501";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0501.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.C0501.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testC0601() throws Exception {
        String msgType = "C0601";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0601.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.C0601.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    public void testC0701() throws Exception {
        String msgType = "C0701";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0701.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.C0701.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    /**
     * v28 D0401 is paired with v30 D0501, one code above its v28 code, as with D0301 to D0401.
     */
    public void testD0401() throws Exception {
        String msgType = "D0401";
        String inFile = IN + msgType + "TXT_M_big5.txt";
        Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.D0401.class;
        Class<? extends EINVPayload> v30 = com.dalverix.gateway.einv.msg.v30.D0501.class;
        EncodingType flatfileEncoding = EncodingType.Big5;
        testTransformer(inFile, v28, v30, EncodingType.UTF8, flatfileEncoding, msgType);
    }

    /**
     * Re-encodes a payload's character data from srcEncoding to targetEncoding and returns the
     * payload that transCharset produces. The caller must use the returned object, because it may
     * differ from the one passed in. A new CharsetHelper is built on every call, so the log file
     * and mapper table path are set again for each record.
     */
    public EINVPayload testCharset(EINVPayload bo, EncodingType srcEncoding, EncodingType targetEncoding)
            throws CharsetException {
        CharsetHelper ch = new CharsetHelper();

        // Logging and the mapper table path are configured before transCharset, so that call runs
        // with both settings in place.
        ch.enableLog(true);
        ch.setLogger("D:/ch.log");
        ch.setMapperTablePath("D:/TurnBIG.txt");

        return ch.transCharset(bo, srcEncoding, targetEncoding);
    }

    /**
     * Round-trips one XML file through unmarshal and marshal with the given class. The result is
     * written with String.getBytes(), which uses the platform default charset; the encoding
     * parameter plays no part.
     */
    private void XMLtoXML(String inFile, String outFile, Class<? extends EINVPayload> clazz, EncodingType encoding)
            throws Exception {
        ParserHelper parser = new ParserHelper();
        EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(inFile), clazz);
        String outXML = parser.marshalToXML(bo);
        FileUtil.write(new File(outFile), outXML.getBytes());
        System.out.println(" *** XMLtoXML outFile=" + outFile);
    }

    /*************************************************************
     * unmarshalFromXML - get 28 bean and marshalToXML XML for 30 *
     *************************************************************/
    @SuppressWarnings("unchecked")
    private void XMLtransLoopFrom28(String inFile, String outFile, Class<? extends EINVPayload> v28,
            Class<? extends EINVPayload> v30, EncodingType xmlEncoding) throws Exception {
        // Single-file XML path: validate the v28 input, parse it, upgrade it, then validate and
        // write the v30 output.
        System.out.println(" *** XMLtransLoopFrom28 inFile = " + inFile);

        // The file is read as text in xmlEncoding only for validation; the unmarshal call below
        // reads the same file again from disk.
        String xml = FileUtil.readFileToString(new File(inFile), xmlEncoding.getValue());
        ValidateHelper helperv28 = new ValidateHelper();
        ValidateResult in = helperv28.validateXML(xml, v28);
        // SUCESS[0] is the success code; any other code prints the result's exception, and
        // processing continues to the transform anyway.
        if (!in.getErrorCode().equals(ValidateConstant.SUCESS[0]))
            in.getException().printStackTrace();
        
        ParserHelper parser = new ParserHelper();
        EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(inFile), v28);
        TransformHelper transformHelper = new TransformHelper();
        // transformToNewestVersion picks the target version itself, whereas the flat-file method
        // asks for V30 explicitly. Validation below still checks against the v30 class.
        EINVPayload payloadV30 = transformHelper.transformToNewestVersion(bo);
        String outXMLv30 = parser.marshalToXML(payloadV30);

        ValidateHelper helperv30 = new ValidateHelper();
        ValidateResult vr = helperv30.validateXML(outXMLv30, v30);
        if (!vr.getErrorCode().equals(ValidateConstant.SUCESS[0]))
            vr.getException().printStackTrace();
        // The output is written with getBytes() in the platform default charset, not in
        // xmlEncoding.
        FileUtil.write(new File(outFile), outXMLv30.getBytes());

    }

    /**************************************************************************************************************
     * getXMLList - get 28 flat file and marshalToXML XMLList for 30, note: all xml from one flat file has same
     * charset *
     **************************************************************************************************************/
    @SuppressWarnings("unchecked")
    private void XMLtransLoopFrom28_FlatFile(String inFile, String outFile, Class<? extends EINVPayload> v28,
            Class<? extends EINVPayload> v30, EncodingType xmlEncoding, EncodingType flatfileEncoding) throws Exception {
        // Flat-file path: one input file can hold several records, and each becomes its own output
        // file.
        System.out.println(" *** XMLtransLoopFrom28 inFile = " + inFile);
        ParserHelper parser = new ParserHelper();
        // The stream stays open while every record is transformed and written. It is closed when
        // the loop ends or fails.
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(inFile)));
        // The try begins after the stream is constructed; if opening the file throws, there is
        // nothing for the finally block to close.
        try {
        System.out.println("v28=" + v28 + ", flatfileEncoding=" + flatfileEncoding + " " + xmlEncoding);
        // Every record in the list is parsed as the v28 class in the flat-file encoding. An empty
        // list means the loop body never runs and no output file is written.
        List<EINVPayload> flatFileList = parser.unmarshalFromFlatFile(bis, v28, flatfileEncoding);
        for (int i = 0; i < flatFileList.size(); i++) {
            EINVPayload bo = flatFileList.get(i);

            // A fresh TransformHelper per record, so no helper state carries from one record to
            // the next.
            TransformHelper transformHelper = new TransformHelper();
            // Explicit target V30, so the result matches the v30 class used for validation below.
            EINVPayload payloadV30 = transformHelper.transform(bo, EINVVersion.V30);

            // Charset conversion runs after the version transform, on the v30 payload. With the
            // settings above this is Big5 to UTF8, done before marshalling so the XML holds
            // converted text.
            payloadV30 = this.testCharset(payloadV30, flatfileEncoding, xmlEncoding);

            String outXMLv30 = parser.marshalToXML(payloadV30);

            ValidateHelper helperv30 = new ValidateHelper();
            ValidateResult vr = helperv30.validateXML(outXMLv30, v30);
            // The error code of every record is printed, success or not, as a per-record progress
            // trace.
            System.out.println(vr.getErrorCode());
            // A failed validation only prints the exception; the record is still written to disk.
            if (!vr.getErrorCode().equals(ValidateConstant.SUCESS[0]))
                vr.getException().printStackTrace();

            // The index makes file names unique within one run: records 0, 1 and 2 go to outFile +
            // "_0.xml", "_1.xml" and "_2.xml". Bytes are encoded with xmlEncoding's value as the
            // charset name, so that value must be a charset name Java recognises.
            FileUtil.write(new File(outFile + "_" + i + ".xml"), outXMLv30.getBytes(xmlEncoding.getValue()));
        }
        } finally {
            bis.close();
        }

    }

}
