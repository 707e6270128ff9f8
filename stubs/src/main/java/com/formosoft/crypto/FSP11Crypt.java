/*
 * Stand-in for the FormoSoft FSP11 JNI crypto SDK (com.formosoft.crypto.FSP11Crypt), whose native library is not
 * shipped. Only the members the project calls. CMS work is done with BouncyCastle; the PKCS#11 card token is
 * served from the PKCS#12 file named by system property "fsp11.token", its password being the PIN.
 * Handles live in one table shared by all instances; the last error is kept per instance (0 after a success)
 * and uses the SDK's error codes (the project's FSErrorCode).
 */
package com.formosoft.crypto;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class FSP11Crypt {
	private static final int INVALID_PARAM = 0x138d, BASE64_ERROR = 0x1390, CERT_NOT_FOUND = 0x1392,
			CERT_EXPIRED = 0x1393, CERT_NOT_YET_VALID = 0x1394, CERT_DENIED = 0x1396, BAD_SIGNATURE = 0x13ac,
			BAD_CONTENT = 0x13ad, INVALID_PKCS7 = 0x13b2, INVALID_PKCS12 = 0x13b6, PKCS7_NO_CONTENT = 0x13bb,
			PKCS7_NO_CERTIFICATE = 0x13bc, PKCS7_NO_SIGNERINFO = 0x13bd, SIGN_ERROR = 0x13c5, PASSWD_INVALID = 0x13cf,
			P11_SLOT_ID_INVALID = 0x232b, P11_PIN_INCORRECT = 0x234f, P11_TOKEN_NOT_PRESENT = 0x2360,
			P11_TOKEN_NOT_RECOGNIZED = 0x2361, P11_OBJECT_NOT_EXIST = 0x238c;

	private static final Map<Integer, Object> HANDLES = new ConcurrentHashMap<>();
	private static final AtomicInteger NEXT = new AtomicInteger(1);

	/** A logged-in token: the loaded PKCS#12 and its PIN. */
	private record Token(KeyStore ks, char[] pin) {
	}

	private int err;
	private String p11Lib;
	/** Session and object handles of the card, dropped by P11Final. */
	private final List<Integer> p11Handles = new ArrayList<>();

	public int GetErrorCode() {
		return err;
	}

	private int put(Object o) {
		err = 0;
		int h = NEXT.getAndIncrement();
		HANDLES.put(h, o);
		return h;
	}

	private int fail(int code) {
		err = code;
		return 0;
	}

	public void XFreeHandle(int h) {
		err = 0;
		HANDLES.remove(h);
	}

	/** Loads a PKCS#12; on failure sets badPwd (wrong password) or bad and returns null. */
	private KeyStore load(InputStream in, String pwd, int badPwd, int bad) {
		try (in) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, pwd.toCharArray());
			return ks;
		} catch (Exception e) {
			err = e.getCause() instanceof UnrecoverableKeyException ? badPwd : bad;
			return null;
		}
	}

	/** Handle of the key (or certificate) of the first key entry. */
	private int pfxEntry(byte[] pfx, String pwd, boolean key) {
		KeyStore ks = load(new ByteArrayInputStream(pfx), pwd, PASSWD_INVALID, INVALID_PKCS12);
		if (ks == null) {
			return 0;
		}
		try {
			for (String a : Collections.list(ks.aliases())) {
				if (ks.isKeyEntry(a)) {
					return put(key ? ks.getKey(a, pwd.toCharArray()) : ks.getCertificate(a));
				}
			}
			return fail(CERT_NOT_FOUND);
		} catch (GeneralSecurityException e) {
			return fail(INVALID_PKCS12);
		}
	}

	public int PFX_XGetCertificate(byte[] pfx, String pwd, int flags, int index) {
		return pfxEntry(pfx, pwd, false);
	}

	public int PFX_XGetPrivateKey(byte[] pfx, String pwd, int flags, int index) {
		return pfxEntry(pfx, pwd, true);
	}

	/** CMS SignedData of data, content attached unless flag 16384; algo 4 = SHA-256. */
	public int XPKCS7Sign(int hCert, int hKey, int hCtx, byte[] data, int flags, int algo) {
		if (algo != 4) {
			return fail(INVALID_PARAM);
		}
		try {
			X509Certificate cert = (X509Certificate) HANDLES.get(hCert);
			PrivateKey key = (PrivateKey) HANDLES.get(hKey);
			String alg = "SHA256with" + ("EC".equals(key.getAlgorithm()) ? "ECDSA" : "RSA");
			CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
			gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
					.build(new JcaContentSignerBuilder(alg).build(key), cert));
			gen.addCertificate(new JcaX509CertificateHolder(cert));
			return put(gen.generate(new CMSProcessableByteArray(data), (flags & 16384) == 0));
		} catch (Exception e) {
			return fail(SIGN_ERROR);
		}
	}

	/** Base64 (one line, ASCII) of the DER object. */
	public byte[] XEncodeObject(int h, int format, int flags) {
		try {
			byte[] b = Base64.getEncoder().encode(((CMSSignedData) HANDLES.get(h)).getEncoded("DER"));
			err = 0;
			return b;
		} catch (Exception e) {
			fail(INVALID_PKCS7);
			return null;
		}
	}

	/** Reads Base64 (wrapped or PEM-armoured) DER SignedData; null with the error set on failure. */
	private CMSSignedData read(byte[] sig) {
		byte[] der;
		try {
			der = Base64.getMimeDecoder().decode(new String(sig, StandardCharsets.ISO_8859_1).replaceAll("-----[^-]*-----", ""));
		} catch (IllegalArgumentException e) {
			fail(BASE64_ERROR);
			return null;
		}
		try {
			return new CMSSignedData(der);
		} catch (Exception e) {
			fail(INVALID_PKCS7);
			return null;
		}
	}

	public int XDecodeObject(int format, byte[] sig, int flags) {
		CMSSignedData s = read(sig);
		return s == null ? 0 : put(s);
	}

	public byte[] XPKCS7GetContent(int h) {
		CMSTypedData c = ((CMSSignedData) HANDLES.get(h)).getSignedContent();
		if (c == null) {
			fail(PKCS7_NO_CONTENT);
			return null;
		}
		err = 0;
		return (byte[]) c.getContent();
	}

	/** 0 when every signer verifies with its certificate from the message at time (0 = now); no chain check. */
	public int PKCS7Verify(int hCtx, String sig, byte[] content, String subject, int flags, int time) {
		CMSSignedData s = read(sig.getBytes(StandardCharsets.ISO_8859_1));
		if (s == null) {
			return err;
		}
		CMSTypedData c = s.getSignedContent();
		if (c == null) {
			return err = PKCS7_NO_CONTENT;
		}
		if (content != null && !Arrays.equals(content, (byte[]) c.getContent())) {
			return err = BAD_CONTENT;
		}
		Collection<SignerInformation> signers = s.getSignerInfos().getSigners();
		if (signers.isEmpty()) {
			return err = PKCS7_NO_SIGNERINFO;
		}
		Date at = time == 0 ? new Date() : new Date(time * 1000L);
		for (SignerInformation si : signers) {
			Collection<X509CertificateHolder> certs = s.getCertificates().getMatches(si.getSID());
			if (certs.isEmpty()) {
				return err = PKCS7_NO_CERTIFICATE;
			}
			X509CertificateHolder cert = certs.iterator().next();
			if (at.after(cert.getNotAfter())) {
				return err = CERT_EXPIRED;
			}
			if (at.before(cert.getNotBefore())) {
				return err = CERT_NOT_YET_VALID;
			}
			if (subject != null && !cert.getSubject().toString().contains(subject)) {
				return err = CERT_DENIED;
			}
			try {
				if (!si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert))) {
					return err = BAD_SIGNATURE;
				}
			} catch (Exception e) {
				return err = BAD_SIGNATURE;
			}
		}
		return err = 0;
	}

	/** Records the PKCS#11 module name; the token comes from "fsp11.token" whatever it is. */
	public void P11Init(String lib) {
		p11Lib = lib;
		err = 0;
	}

	public int P11SetCurrentSlot(int slot) {
		return err = slot == 0 ? 0 : P11_SLOT_ID_INVALID;
	}

	public int P11OpenSession() {
		String path = System.getProperty("fsp11.token");
		if (path == null || !new File(path).isFile()) {
			return fail(P11_TOKEN_NOT_PRESENT);
		}
		int h = put(new File(path));
		p11Handles.add(h);
		return h;
	}

	public int XP11Login(int hSession, String pin) {
		try {
			KeyStore ks = load(new FileInputStream((File) HANDLES.get(hSession)), pin, P11_PIN_INCORRECT, P11_TOKEN_NOT_RECOGNIZED);
			if (ks != null) {
				HANDLES.put(hSession, new Token(ks, pin.toCharArray()));
				err = 0;
			}
		} catch (Exception e) {
			err = P11_TOKEN_NOT_PRESENT;
		}
		return err;
	}

	/** Key entry whose alias is label (ignoring case) or, without label, whose certificate has a keyUsage bit (0x80 = digitalSignature). */
	private int p11Entry(int hSession, String label, int keyUsage, boolean key) {
		Token t = (Token) HANDLES.get(hSession);
		try {
			for (String a : Collections.list(t.ks().aliases())) {
				X509Certificate c = (X509Certificate) t.ks().getCertificate(a);
				boolean[] ku = c == null ? null : c.getKeyUsage();
				boolean match = label != null ? a.equalsIgnoreCase(label) : ku == null;
				for (int i = 0; label == null && ku != null && i < 8; i++) {
					match |= ku[i] && (keyUsage & (0x80 >> i)) != 0;
				}
				if (match && t.ks().isKeyEntry(a)) {
					int h = put(key ? t.ks().getKey(a, t.pin()) : c);
					p11Handles.add(h);
					return h;
				}
			}
		} catch (GeneralSecurityException e) {
			// reported as not found below
		}
		return fail(P11_OBJECT_NOT_EXIST);
	}

	public int GPKI_XGetCertificate(int hSession, int keyUsage, int index) {
		return p11Entry(hSession, null, keyUsage, false);
	}

	public int GPKI_XGetPrivateKey(int hSession, int keyUsage, int index) {
		return p11Entry(hSession, null, keyUsage, true);
	}

	public int XGetCertificate(int hSession, String label, int index) {
		return p11Entry(hSession, label, 0, false);
	}

	public void P11CloseSession(int hSession) {
		err = 0;
		HANDLES.remove(hSession);
	}

	public void P11Final() {
		err = 0;
		p11Handles.forEach(HANDLES::remove);
		p11Handles.clear();
		p11Lib = null;
	}
}
