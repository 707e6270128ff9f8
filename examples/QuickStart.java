/*
 * Builds a one-invoice JSON payload and signs it as a C0401 v32 message with a PKCS#12 key. It
 * then passes the signed output back to unSing and prints getMigMsg. The steps run in order, and
 * at the first one that returns false the program prints getErrMsg and exits with status 1.
 */
import com.dalverix.api.Signature;

import java.io.File;

/**
 * Signs a v32 C0401 invoice envelope through the Signature facade and verifies it.
 *
 * Run (see README): java --add-exports java.xml/com.sun.org.apache.xpath.internal=ALL-UNNAMED \
 *     -cp target/einv-gateway-client-1.0.0-SNAPSHOT.jar:$(cat cp.txt) examples/QuickStart.java [pfx password]
 * Without arguments a throw-away PKCS#12 is made with the JDK's keytool.
 */
public class QuickStart {

    public static void main(String[] args) throws Exception {
        String pfx = args.length > 0 ? args[0] : null;
        String password = args.length > 1 ? args[1] : "changeit";
        if (pfx == null) {
            File file = File.createTempFile("quickstart", ".p12");
            // createTempFile leaves an empty file behind, and keytool refuses a keystore file that
            // exists but is empty, so the file is removed first. deleteOnExit still cleans up the
            // file that keytool writes later.
            file.delete();
            file.deleteOnExit();
            pfx = file.getPath();
            // Taken from java.home, so the keytool of the running JDK is used whatever is on the
            // PATH.
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            // Store and key get the same password because sign accepts only one password for the
            // keystore.
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "quickstart", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=QuickStart,C=TW", "-validity", "30", "-storetype", "PKCS12", "-keystore", pfx,
                    "-storepass", password, "-keypass", password).inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
        }

        // The amounts agree: SalesAmount 100 at TaxRate 0.05 gives TaxAmount 5 and TotalAmount
        // 105, which is also the single line's Amount plus tax.
        String json = "[{\"Main\":{\"InvoiceNumber\":\"AB12345678\",\"InvoiceDate\":\"20240105\",\"InvoiceTime\":\"13:45:00\","
                + "\"Seller\":{\"Identifier\":\"12345678\",\"Name\":\"Seller\"},\"Buyer\":{\"Identifier\":\"0000000000\",\"Name\":\"Buyer\"},"
                + "\"InvoiceType\":\"SixGeneralTaxType\",\"DonateMark\":\"NotDonated\",\"PrintMark\":\"Y\",\"RandomNumber\":\"1234\"},"
                + "\"Details\":{\"ProductItem\":[{\"Description\":\"Pen\",\"Quantity\":\"1\",\"UnitPrice\":\"100\",\"Amount\":\"100\",\"SequenceNumber\":\"1\"}]},"
                + "\"Amount\":{\"SalesAmount\":100,\"FreeTaxSalesAmount\":0,\"ZeroTaxSalesAmount\":0,\"TaxType\":\"Taxable\","
                + "\"TaxRate\":\"0.05\",\"TaxAmount\":5,\"TotalAmount\":105,\"Currency\":\"TWD\"}}]";

        Signature signature = new Signature();
        if (!signature.sign(1, "C0401", "v32", json, pfx, password,
                "12345678", "VAN1", "From VAN", "87654321", "VAN2", "To VAN")) {
            System.err.println(signature.getErrMsg());
            System.exit(1);
        }
        if (!signature.unSing(signature.getSignature(), false)) {
            System.err.println(signature.getErrMsg());
            System.exit(1);
        }
        System.out.println(signature.getMigMsg());
    }
}
