/*
 * Defines the integer return codes of a signing and certificate layer, and turns any of them into
 * a readable message in one of two languages. The constants fall into value bands: general,
 * certificate, CRL and format codes from 0x1389, file and network codes from 0x170d, PKCS#11 token
 * codes from 0x2329, and two codes near 0x2706. getErrMsg picks the entry for a code with a switch
 * over these same constants, then hands the Chinese and English texts to choiceReturn, which
 * returns one of them by the language selector. Every member is static and holds no mutable state,
 * so callers need no instance and no call order.
 */
package com.dalverix.gateway.client.einv.sign.proc;

/**
 * Holds only static constants and two static methods, with no mutable fields, so concurrent calls
 * to getErrMsg do not interfere and an instance made through the implicit public constructor
 * carries nothing. Each constant is a compile-time constant, so the Java compiler copies its value
 * into any class that reads it. If a value here changes, those classes must be recompiled or they
 * keep the old number.
 */
public class FSErrorCode {

	/**
	 * 一般性錯誤
	 */
	public static final int FS_RTN_ERROR = 0x00001389;
	/**
	 * 配置記憶體發生錯誤
	 */
	public static final int FS_RTN_MEMALLOC_ERROR = 0x0000138a;
	/**
	 * 記憶體緩衝區太小
	 */
	public static final int FS_RTN_BUFFER_TOO_SMALL = 0x0000138b;
	/**
	 * 未支援函式
	 */
	public static final int FS_RTN_FUNCTION_UNSUPPORT = 0x0000138c;
	/**
	 * 錯誤的參數
	 */
	public static final int FS_RTN_INVALID_PARAM = 0x0000138d;
	/**
	 * 無效的handle
	 */
	public static final int FS_RTN_INVALID_HANDLE = 0x0000138e;
	/**
	 * 試用版函式庫已過期
	 */
	public static final int FS_RTN_LIB_EXPIRE = 0x0000138f;
	/**
	 * Base64編碼解碼錯誤
	 */
	public static final int FS_RTN_BASE64_ERROR = 0x00001390;
	/**
	 * 找不到憑證
	 */
	public static final int FS_RTN_CERT_NOT_FOUND = 0x00001392;
	/**
	 * 憑證已過期
	 */
	public static final int FS_RTN_CERT_EXPIRED = 0x00001393;
	/**
	 * 憑證時間尚未合法
	 */
	public static final int FS_RTN_CERT_NOT_YET_VALID = 0x00001394;
	/**
	 * 憑證可能過期或無法使用
	 */
	public static final int FS_RTN_CERT_EXPIRE_OR_NOT_YET_USE = 0x00001395;
	/**
	 * 憑證主旨錯誤
	 */
	public static final int FS_RTN_CERT_DENIED = 0x00001396;
	/**
	 * 無法找到憑證發行者
	 */
	public static final int FS_RTN_CERT_NOISSUER = 0x00001397;
	/**
	 * 憑證上的簽章值是錯誤的
	 */
	public static final int FS_RTN_CERT_BAD_SIGNATURE = 0x00001398;
	/**
	 * 無效的憑證用途（加解密、簽驗章）
	 */
	public static final int FS_RTN_CERT_INVALID_KEYUSAGE = 0x00001399;
	/**
	 * <p>
	 * 憑證已撤銷
	 */
	public static final int FS_RTN_CERT_REVOKED = 0x0000139c;
	/**
	 * 憑證已撤銷（金鑰洩露）
	 */
	public static final int FS_RTN_CERT_KEY_COMPROMISED = 0x0000139d;
	/**
	 * 憑證已撤銷（CA compromised）
	 */
	public static final int FS_RTN_CERT_CA_COMPROMISED = 0x0000139e;
	/**
	 * 憑證已撤銷（聯盟已變更）
	 */
	public static final int FS_RTN_CERT_AFFILIATION_CHANGED = 0x0000139f;
	/**
	 * 憑證已撤銷（已取代）
	 */
	public static final int FS_RTN_CERT_SUPERSEDED = 0x000013a0;
	/**
	 * 憑證已撤銷（已停止）
	 */
	public static final int FS_RTN_CERT_CESSATION = 0x000013a1;
	/**
	 * 憑證保留或暫禁
	 */
	public static final int FS_RTN_CERT_HOLD = 0x000013a2;
	/**
	 * 憑證己撤銷（凍結）
	 */
	public static final int FS_RTN_CERT_REMOVEFROMCRL = 0x000013a4;
	/**
	 * CRL 已過期
	 */
	public static final int FS_RTN_CRL_EXPIRED = 0x000013a6;
	/**
	 * CRL 尚未有效
	 */
	public static final int FS_RTN_CRL_NOT_YET_VALID = 0x000013a7;
	/**
	 * 無法找到CRL
	 */
	public static final int FS_RTN_CRL_NOT_FOUND = 0x000013a8;
	/**
	 * CRL上的簽章值無效
	 */
	public static final int FS_RTN_CRL_BAD_SIGNATURE = 0x000013aa;
	/**
	 * 取得摘要值錯誤
	 */
	public static final int FS_RTN_GET_DIGEST_ERROR = 0x000013ab;
	/**
	 * 不合法的簽章
	 */
	public static final int FS_RTN_BAD_SIGNATURE = 0x000013ac;
	/**
	 * 內容錯誤
	 */
	public static final int FS_RTN_BAD_CONTENT = 0x000013ad;
	/**
	 * 憑證格式錯誤
	 */
	public static final int FS_RTN_INVALID_CERT = 0x000013b0;
	/**
	 * CRL 格式錯誤
	 */
	public static final int FS_RTN_INVALID_CRL = 0x000013b1;
	/**
	 * 錯誤的PKCS7格式
	 */
	public static final int FS_RTN_INVALID_PKCS7 = 0x000013b2;
	/**
	 * 金鑰的格式錯誤
	 */
	public static final int FS_RTN_INVALID_KEY = 0x000013b3;
	/**
	 * 不合法的憑證請求檔格式(PKCS10)
	 */
	public static final int FS_RTN_INVALID_CERTREQ = 0x000013b4;
	/**
	 * 無效的格式
	 */
	public static final int FS_RTN_INVALID_FORMAT = 0x000013b5;
	/**
	 * 無效的PKCS12格式
	 */
	public static final int FS_RTN_INVALID_PKCS12 = 0x000013b6;
	/**
	 * 找不到指定物件
	 */
	public static final int FS_RTN_OBJ_NOT_FOUND = 0x000013ba;
	/**
	 * 簽章值中無原文
	 */
	public static final int FS_RTN_PKCS7_NO_CONTENT = 0x000013bb;
	/**
	 * 簽章值中無憑證
	 */
	public static final int FS_RTN_PKCS7_NO_CERTIFICATE = 0x000013bc;
	/**
	 * 簽章值中無SignerInfo
	 */
	public static final int FS_RTN_PKCS7_NO_SIGNERINFO = 0x000013bd;
	/**
	 * 憑證與私密金鑰並非成對
	 */
	public static final int FS_RTN_UNMATCH_CERT_KEY = 0x000013c4;
	/**
	 * 簽章失敗
	 */
	public static final int FS_RTN_SIGN_ERROR = 0x000013c5;
	/**
	 * 驗章失敗
	 */
	public static final int FS_RTN_VERIFY_ERROR = 0x000013c6;
	/**
	 * 加密失敗
	 */
	public static final int FS_RTN_ENCRYPT_ERROR = 0x000013c7;
	/**
	 * 解密失敗
	 */
	public static final int FS_RTN_DECRYPT_ERROR = 0x000013c8;
	/**
	 * 產生金鑰失敗
	 */
	public static final int FS_RTN_GENKEY_ERROR = 0x000013c9;

	/**
	 * Has no description of its own. In getErrMsg both of its texts are empty, so it yields an
	 * empty string for language 0 or 1, and "no message" for any other language value.
	 */
	public static final int FS_RTN_DELETE_USR_CERT_ERROR = 0x000013ca;

	/**
	 * 取消操作
	 */
	public static final int FS_RTN_OPERATION_CANCELED = 0x000013ce;
	/**
	 * 密碼不正確
	 */
	public static final int FS_RTN_PASSWD_INVALID = 0x000013cf;

	/**
	 * Like FS_RTN_DELETE_USR_CERT_ERROR, this code maps to empty texts in getErrMsg. Language 0 or
	 * 1 therefore gives an empty string, not a description.
	 */
	public static final int FS_RTN_XMLPARSE_ERROR = 0x000013d8;

	/**
	 * Sits directly after FS_RTN_XMLPARSE_ERROR (0x13d8 then 0x13d9) and likewise maps to empty
	 * texts in getErrMsg.
	 */
	public static final int FS_RTN_XMLTAG_NOTFOUND = 0x000013d9;

	/**
	 * Opens a separate band at 0x170d, well above the 0x13xx codes before it. The file, path,
	 * network, logon and access codes that follow use the next consecutive values up to 0x1712.
	 * This code itself maps to empty texts in getErrMsg.
	 */
	public static final int FS_RTN_UNICODE_ERROR = 0x0000170d;

	/**
	 * 找不到指定檔案
	 */
	public static final int FS_RTN_FILE_NOT_FOUND = 0x0000170e;
	/**
	 * 找不到指定路徑
	 */
	public static final int FS_RTN_PATH_NOT_FOUND = 0x0000170f;
	/**
	 * 找不到指定網路路徑
	 */
	public static final int FS_RTN_BAD_NETPATH = 0x00001710;
	/**
	 * 使用者登入帳號或密碼錯誤
	 */
	public static final int FS_RTN_LOGON_FAILURE = 0x00001711;
	/**
	 * 沒有權限存取
	 */
	public static final int FS_RTN_ACCESS_DENIED = 0x00001712;

	/**
	 * PKCS#11 取消操作
	 */
	public static final int FSP11_RTN_CANCEL = 0x00002329;
	/**
	 * PKCS#11 記憶體不足
	 */
	public static final int FSP11_RTN_HOST_MEMORY = 0x0000232a;
	/**
	 * PKCS#11 指定的Slot是無效的
	 */
	public static final int FSP11_RTN_SLOT_ID_INVALID = 0x0000232b;
	/**
	 * PKCS#11 一般性錯誤
	 */
	public static final int FSP11_RTN_GENERAL_ERROR = 0x0000232c;
	/**
	 * PKCS#11 要求的函式無法執行
	 */
	public static final int FSP11_RTN_FUNCTION_FAILED = 0x0000232d;
	/**
	 * PKCS#11 錯誤的參數
	 */
	public static final int FSP11_RTN_ARGUMENTS_BAD = 0x0000232e;
	/**
	 * PKCS#11 FSP11_RTN_NO_EVENT
	 */
	public static final int FSP11_RTN_NO_EVENT = 0x0000232f;
	/**
	 * PKCS#11 FSP11_RTN_NEED_TO_CREATE_THREADS
	 */
	public static final int FSP11_RTN_NEED_TO_CREATE_THREADS = 0x00002330;
	/**
	 * PKCS#11 FSP11_RTN_CANT_LOCK
	 */
	public static final int FSP11_RTN_CANT_LOCK = 0x00002331;
	/**
	 * PKCS#11 FSP11_RTN_ATTRIBUTE_READ_ONLY
	 */
	public static final int FSP11_RTN_ATTRIBUTE_READ_ONLY = 0x00002332;
	/**
	 * PKCS#11 FSP11_RTN_ATTRIBUTE_SENSITIVE
	 */
	public static final int FSP11_RTN_ATTRIBUTE_SENSITIVE = 0x00002333;
	/**
	 * PKCS#11 FSP11_RTN_ATTRIBUTE_TYPE_INVALID
	 */
	public static final int FSP11_RTN_ATTRIBUTE_TYPE_INVALID = 0x00002334;
	/**
	 * PKCS#11 FSP11_RTN_ATTRIBUTE_VALUE_INVALID
	 */
	public static final int FSP11_RTN_ATTRIBUTE_VALUE_INVALID = 0x00002335;
	/**
	 * PKCS#11 FSP11_RTN_DATA_INVALID
	 */
	public static final int FSP11_RTN_DATA_INVALID = 0x00002336;
	/**
	 * PKCS#11 FSP11_RTN_DATA_LEN_RANGE
	 */
	public static final int FSP11_RTN_DATA_LEN_RANGE = 0x00002337;
	/**
	 * FSP11_RTN_DEVICE_ERROR
	 */
	public static final int FSP11_RTN_DEVICE_ERROR = 0x00002338;
	/**
	 * PKCS#11 Token的記憶體不足
	 */
	public static final int FSP11_RTN_DEVICE_MEMORY = 0x00002339;
	/**
	 * FSP11_RTN_DEVICE_REMOVED
	 */
	public static final int FSP11_RTN_DEVICE_REMOVED = 0x0000233a;
	/**
	 * FSP11_RTN_ENCRYPTED_DATA_INVALID
	 */
	public static final int FSP11_RTN_ENCRYPTED_DATA_INVALID = 0x0000233b;
	/**
	 * FSP11_RTN_ENCRYPTED_DATA_LEN_RANGE
	 */
	public static final int FSP11_RTN_ENCRYPTED_DATA_LEN_RANGE = 0x0000233c;
	/**
	 * FSP11_RTN_FUNCTION_CANCELED
	 */
	public static final int FSP11_RTN_FUNCTION_CANCELED = 0x0000233d;
	/**
	 * FSP11_RTN_FUNCTION_NOT_PARALLEL
	 */
	public static final int FSP11_RTN_FUNCTION_NOT_PARALLEL = 0x0000233e;
	/**
	 * FSP11_RTN_FUNCTION_NOT_SUPPORTED
	 */
	public static final int FSP11_RTN_FUNCTION_NOT_SUPPORTED = 0x0000233f;
	/**
	 * FSP11_RTN_KEY_HANDLE_INVALID
	 */
	public static final int FSP11_RTN_KEY_HANDLE_INVALID = 0x00002340;
	/**
	 * FSP11_RTN_KEY_SIZE_RANGE
	 */
	public static final int FSP11_RTN_KEY_SIZE_RANGE = 0x00002341;
	/**
	 * FSP11_RTN_KEY_TYPE_INCONSISTENT
	 */
	public static final int FSP11_RTN_KEY_TYPE_INCONSISTENT = 0x00002342;
	/**
	 * FSP11_RTN_KEY_NOT_NEEDED
	 */
	public static final int FSP11_RTN_KEY_NOT_NEEDED = 0x00002343;
	/**
	 * FSP11_RTN_KEY_CHANGED
	 */
	public static final int FSP11_RTN_KEY_CHANGED = 0x00002344;
	/**
	 * FSP11_RTN_KEY_NEEDED
	 */
	public static final int FSP11_RTN_KEY_NEEDED = 0x00002345;
	/**
	 * FSP11_RTN_KEY_INDIGESTIBLE
	 */
	public static final int FSP11_RTN_KEY_INDIGESTIBLE = 0x00002346;
	/**
	 * FSP11_RTN_KEY_FUNCTION_NOT_PERMITTED
	 */
	public static final int FSP11_RTN_KEY_FUNCTION_NOT_PERMITTED = 0x00002347;
	/**
	 * FSP11_RTN_KEY_NOT_WRAPPABLE
	 */
	public static final int FSP11_RTN_KEY_NOT_WRAPPABLE = 0x00002348;
	/**
	 * FSP11_RTN_KEY_UNEXTRACTABLE
	 */
	public static final int FSP11_RTN_KEY_UNEXTRACTABLE = 0x00002349;
	/**
	 * FSP11_RTN_MECHANISM_INVALID
	 */
	public static final int FSP11_RTN_MECHANISM_INVALID = 0x0000234a;
	/**
	 * FSP11_RTN_MECHANISM_PARAM_INVALID
	 */
	public static final int FSP11_RTN_MECHANISM_PARAM_INVALID = 0x0000234b;
	/**
	 * PKCS#11 物件的 Handle 不正確
	 */
	public static final int FSP11_RTN_OBJECT_HANDLE_INVALID = 0x0000234c;
	/**
	 * FSP11_RTN_OPERATION_ACTIVE
	 */
	public static final int FSP11_RTN_OPERATION_ACTIVE = 0x0000234d;
	/**
	 * FSP11_RTN_OPERATION_NOT_INITIALIZED
	 */
	public static final int FSP11_RTN_OPERATION_NOT_INITIALIZED = 0x0000234e;
	/**
	 * PKCS#11 密碼不正確
	 */
	public static final int FSP11_RTN_PIN_INCORRECT = 0x0000234f;
	/**
	 * PKCS#11 密碼中有不合法的字元
	 */
	public static final int FSP11_RTN_PIN_INVALID = 0x00002350;
	/**
	 * PKCS#11 密碼長度不正確
	 */
	public static final int FSP11_RTN_PIN_LEN_RANGE = 0x00002351;
	/**
	 * PKCS#11 密碼已經過期
	 */
	public static final int FSP11_RTN_PIN_EXPIRED = 0x00002352;
	/**
	 * PKCS#11 密碼已經鎖住
	 */
	public static final int FSP11_RTN_PIN_LOCKED = 0x00002353;
	/**
	 * FSP11_RTN_SESSION_CLOSED
	 */
	public static final int FSP11_RTN_SESSION_CLOSED = 0x00002354;
	/**
	 * FSP11_RTN_SESSION_COUNT
	 */
	public static final int FSP11_RTN_SESSION_COUNT = 0x00002355;
	/**
	 * FSP11_RTN_SESSION_HANDLE_INVALID
	 */
	public static final int FSP11_RTN_SESSION_HANDLE_INVALID = 0x00002356;
	/**
	 * FSP11_RTN_SESSION_PARALLEL_NOT_SUPPORTED
	 */
	public static final int FSP11_RTN_SESSION_PARALLEL_NOT_SUPPORTED = 0x00002357;
	/**
	 * FSP11_RTN_SESSION_READ_ONLY
	 */
	public static final int FSP11_RTN_SESSION_READ_ONLY = 0x00002358;
	/**
	 * FSP11_RTN_SESSION_EXISTS
	 */
	public static final int FSP11_RTN_SESSION_EXISTS = 0x00002359;
	/**
	 * FSP11_RTN_SESSION_READ_ONLY_EXISTS
	 */
	public static final int FSP11_RTN_SESSION_READ_ONLY_EXISTS = 0x0000235a;
	/**
	 * FSP11_RTN_SESSION_READ_WRITE_SO_EXISTS
	 */
	public static final int FSP11_RTN_SESSION_READ_WRITE_SO_EXISTS = 0x0000235b;
	/**
	 * FSP11_RTN_SIGNATURE_INVALID
	 */
	public static final int FSP11_RTN_SIGNATURE_INVALID = 0x0000235c;
	/**
	 * FSP11_RTN_SIGNATURE_LEN_RANGE
	 */
	public static final int FSP11_RTN_SIGNATURE_LEN_RANGE = 0x0000235d;
	/**
	 * FSP11_RTN_TEMPLATE_INCOMPLETE
	 */
	public static final int FSP11_RTN_TEMPLATE_INCOMPLETE = 0x0000235e;
	/**
	 * FSP11_RTN_TEMPLATE_INCONSISTENT
	 */
	public static final int FSP11_RTN_TEMPLATE_INCONSISTENT = 0x0000235f;
	/**
	 * PKCS#11 Token 不存在
	 */
	public static final int FSP11_RTN_TOKEN_NOT_PRESENT = 0x00002360;
	/**
	 * PKCS#11 函式庫無法辨識 Token
	 */
	public static final int FSP11_RTN_TOKEN_NOT_RECOGNIZED = 0x00002361;
	/**
	 * FSP11_RTN_TOKEN_WRITE_PROTECTED
	 */
	public static final int FSP11_RTN_TOKEN_WRITE_PROTECTED = 0x00002362;
	/**
	 * FSP11_RTN_UNWRAPPING_KEY_HANDLE_INVALID
	 */
	public static final int FSP11_RTN_UNWRAPPING_KEY_HANDLE_INVALID = 0x00002363;
	/**
	 * FSP11_RTN_UNWRAPPING_KEY_SIZE_RANGE
	 */
	public static final int FSP11_RTN_UNWRAPPING_KEY_SIZE_RANGE = 0x00002364;
	/**
	 * FSP11_RTN_UNWRAPPING_KEY_TYPE_INCONSISTENT
	 */
	public static final int FSP11_RTN_UNWRAPPING_KEY_TYPE_INCONSISTENT = 0x00002365;
	/**
	 * PKCS#11 使用者已登入
	 */
	public static final int FSP11_RTN_USER_ALREADY_LOGGED_IN = 0x00002366;
	/**
	 * PKCS#11 使用者未登入
	 */
	public static final int FSP11_RTN_USER_NOT_LOGGED_IN = 0x00002367;
	/**
	 * FSP11_RTN_USER_PIN_NOT_INITIALIZED
	 */
	public static final int FSP11_RTN_USER_PIN_NOT_INITIALIZED = 0x00002368;
	/**
	 * FSP11_RTN_USER_TYPE_INVALID
	 */
	public static final int FSP11_RTN_USER_TYPE_INVALID = 0x00002369;
	/**
	 * FSP11_RTN_USER_ANOTHER_ALREADY_LOGGED_IN
	 */
	public static final int FSP11_RTN_USER_ANOTHER_ALREADY_LOGGED_IN = 0x0000236a;
	/**
	 * FSP11_RTN_USER_TOO_MANY_TYPES
	 */
	public static final int FSP11_RTN_USER_TOO_MANY_TYPES = 0x0000236b;
	/**
	 * FSP11_RTN_WRAPPED_KEY_INVALID
	 */
	public static final int FSP11_RTN_WRAPPED_KEY_INVALID = 0x0000236c;
	/**
	 * FSP11_RTN_WRAPPED_KEY_LEN_RANGE
	 */
	public static final int FSP11_RTN_WRAPPED_KEY_LEN_RANGE = 0x0000236d;
	/**
	 * FSP11_RTN_WRAPPING_KEY_HANDLE_INVALID
	 */
	public static final int FSP11_RTN_WRAPPING_KEY_HANDLE_INVALID = 0x0000236e;
	/**
	 * FSP11_RTN_WRAPPING_KEY_SIZE_RANGE
	 */
	public static final int FSP11_RTN_WRAPPING_KEY_SIZE_RANGE = 0x0000236f;
	/**
	 * FSP11_RTN_WRAPPING_KEY_TYPE_INCONSISTENT
	 */
	public static final int FSP11_RTN_WRAPPING_KEY_TYPE_INCONSISTENT = 0x00002370;
	/**
	 * FSP11_RTN_RANDOM_SEED_NOT_SUPPORTED
	 */
	public static final int FSP11_RTN_RANDOM_SEED_NOT_SUPPORTED = 0x00002371;
	/**
	 * FSP11_RTN_RANDOM_NO_RNG
	 */
	public static final int FSP11_RTN_RANDOM_NO_RNG = 0x00002372;
	/**
	 * PKCS#11 記憶體緩衝區太小
	 */
	public static final int FSP11_RTN_BUFFER_TOO_SMALL = 0x00002373;
	/**
	 * FSP11_RTN_SAVED_STATE_INVALID
	 */
	public static final int FSP11_RTN_SAVED_STATE_INVALID = 0x00002374;
	/**
	 * FSP11_RTN_INFORMATION_SENSITIVE
	 */
	public static final int FSP11_RTN_INFORMATION_SENSITIVE = 0x00002375;
	/**
	 * FSP11_RTN_STATE_UNSAVEABLE
	 */
	public static final int FSP11_RTN_STATE_UNSAVEABLE = 0x00002376;
	/**
	 * PKCS#11 Cryptoki 函式庫尚未初始化過
	 */
	public static final int FSP11_RTN_CRYPTOKI_NOT_INITIALIZED = 0x00002377;
	/**
	 * PKCS#11 Cryptoki 函式庫已經初始化過
	 */
	public static final int FSP11_RTN_CRYPTOKI_ALREADY_INITIALIZED = 0x00002378;
	/**
	 * FSP11_RTN_MUTEX_BAD
	 */
	public static final int FSP11_RTN_MUTEX_BAD = 0x00002379;
	/**
	 * FSP11_RTN_MUTEX_NOT_LOCKED
	 */
	public static final int FSP11_RTN_MUTEX_NOT_LOCKED = 0x0000237a;
	/**
	 * PKCS#11 CKR_VENDOR_DEFINED
	 */
	public static final int FSP11_RTN_VENDOR_DEFINED = 0x0000237b;

	/**
	 * PKCS#11 指定物件不存在
	 */
	public static final int FSP11_RTN_OBJECT_NOT_EXIST = 0x0000238c;
	/**
	 * PKCS#11 指定物件已存在
	 */
	public static final int FSP11_RTN_OBJECT_EXIST = 0x0000238d;
	/**
	 * PKCS#11 相同物件超過一個
	 */
	public static final int FSP11_RTN_OBJECT_HAS_PROBLEM = 0x0000238e;
	/**
	 * PKCS#11 載入函式庫失敗
	 */
	public static final int FSP11_RTN_LOAD_LIBRARY_FAIL = 0x00002396;
	/**
	 * FSP11_RTN_LIBRARY_NOT_LOAD
	 */
	public static final int FSP11_RTN_LIBRARY_NOT_LOAD = 0x00002397;
	/**
	 * FSP11_RTN_SLOT_NOT_FOUND
	 */
	public static final int FSP11_RTN_SLOT_NOT_FOUND = 0x00002398;

	/**
	 * Stands apart from the PKCS#11 band, which otherwise ends at FSP11_RTN_SLOT_NOT_FOUND
	 * (0x2398). It maps to empty texts in getErrMsg, so language 0 or 1 returns an empty string.
	 */
	public static final int FSP11_RTN_FORCE_USER_CHANGE_PIN = 0x00002706;

	/**
	 * Is the highest value declared (0x270f). Despite its name it is an ordinary case in
	 * getErrMsg, with empty texts, and not the fallback. Codes that match no constant go to the
	 * default branch instead.
	 */
	public static final int FSP11_RTN_UNKNOW_ERROR = 0x0000270f;

	/*
	 * return error code msg, 0 chinese, 1 english, others "no message"
	 */
	public static String getErrMsg(int code, int lang) {
		// This starting value never reaches the return statement. Every case, including default,
		// assigns result before breaking, so the method cannot return null.
		String result = "";
		// Matches the code by exact integer value against the constants above. These constants can
		// serve as case labels only because each is a static final int with a constant
		// initializer. Java rejects duplicate case labels, so two constants here may never share a
		// value. Gaps between values, such as 0x1391 between FS_RTN_BASE64_ERROR and
		// FS_RTN_CERT_NOT_FOUND, have no case and fall through to default.
		switch (code) {
		case FS_RTN_ERROR:
			// Worked example: getErrMsg(FS_RTN_ERROR, 1) matches this case and returns "General
			// error". With lang 0 it returns the Chinese text, and with lang 5 it returns "no
			// message" from choiceReturn, because the code was known but the language was not.
			result = choiceReturn(lang, "一般性錯誤", "General error");
			break;
		case FS_RTN_MEMALLOC_ERROR:
			result = choiceReturn(lang, "配置記憶體發生錯誤", "Memory allocation error");
			break;
		case FS_RTN_BUFFER_TOO_SMALL:
			result = choiceReturn(lang, "記憶體緩衝區太小", "Buffer too small");
			break;
		case FS_RTN_FUNCTION_UNSUPPORT:
			result = choiceReturn(lang, "未支援函式", "Function not support");
			break;
		case FS_RTN_INVALID_PARAM:
			result = choiceReturn(lang, "錯誤的參數", "Invalid parameter");
			break;
		case FS_RTN_INVALID_HANDLE:
			result = choiceReturn(lang, "無效的handle", "Invalid handle");
			break;
		case FS_RTN_LIB_EXPIRE:
			// Each case passes the Chinese text first and the English text second. choiceReturn
			// depends on that order, so swapping the arguments in any case would show the wrong
			// language for selector 0 or 1.
			result = choiceReturn(lang, "試用版函式庫已過期", "Trial version library is expired");
			break;
		case FS_RTN_BASE64_ERROR:
			result = choiceReturn(lang, "Base64編碼解碼錯誤", "Base64 encoding/decoding error");
			break;
		case FS_RTN_CERT_NOT_FOUND:
			// The two texts are not always word-for-word equivalents. Here the English message
			// carries more detail than the Chinese one. Callers comparing messages across
			// languages should not assume a one-to-one translation.
			result = choiceReturn(lang, "找不到憑證", "Certificate not found in ms cryptoapi database");
			break;
		case FS_RTN_CERT_EXPIRED:
			result = choiceReturn(lang, "憑證已過期", "Certicate expired");
			break;
		case FS_RTN_CERT_NOT_YET_VALID:
			result = choiceReturn(lang, "憑證時間尚未合法", "Certificate can not be used now");
			break;
		case FS_RTN_CERT_EXPIRE_OR_NOT_YET_USE:
			result = choiceReturn(lang, "憑證可能過期或無法使用", "Some certificates are expired, some can not be used now");
			break;
		case FS_RTN_CERT_DENIED:
			result = choiceReturn(lang, "憑證主旨錯誤", "Certificate subject not match");
			break;
		case FS_RTN_CERT_NOISSUER:
			result = choiceReturn(lang, "無法找到憑證發行者", "Unable to find certificate issuer");
			break;
		case FS_RTN_CERT_BAD_SIGNATURE:
			result = choiceReturn(lang, "憑證上的簽章值是錯誤的", "Certificate signature is invalid");
			break;
		case FS_RTN_CERT_INVALID_KEYUSAGE:
			result = choiceReturn(lang, "無效的憑證用途（加解密、簽驗章）", "Invalid ertificate keyusage");
			break;
		// Each revocation case from here down to FS_RTN_CERT_REMOVEFROMCRL returns its own Chinese
		// text. The English texts share the "Certificate is revoked(...)" form with a reason in
		// parentheses.
		case FS_RTN_CERT_REVOKED:
			result = choiceReturn(lang, "憑證已撤銷", "Certificate is revoked");
			break;
		case FS_RTN_CERT_KEY_COMPROMISED:
			result = choiceReturn(lang, "憑證已撤銷（金鑰洩露）", "Certificate is revoked(key compromised)");
			break;
		case FS_RTN_CERT_CA_COMPROMISED:
			result = choiceReturn(lang, "憑證已撤銷（CA compromised）", "Certificate is revoked(ca compromised)");
			break;
		case FS_RTN_CERT_AFFILIATION_CHANGED:
			result = choiceReturn(lang, "憑證已撤銷（聯盟已變更）", "Certificate is revoked(affiliation changed)");
			break;
		case FS_RTN_CERT_SUPERSEDED:
			result = choiceReturn(lang, "憑證已撤銷（已取代）", "Certificate is revoked(superseded)");
			break;
		case FS_RTN_CERT_CESSATION:
			result = choiceReturn(lang, "憑證已撤銷（已停止）", "Certificate is revoked(cessation)");
			break;
		case FS_RTN_CERT_HOLD:
			// FS_RTN_CERT_HOLD and FS_RTN_CERT_REMOVEFROMCRL below both return "Certificate is
			// revoked(hold)" for language 1, though their Chinese texts differ. An English message
			// alone therefore cannot tell these two codes apart. Compare the integer code instead.
			result = choiceReturn(lang, "憑證保留或暫禁", "Certificate is revoked(hold)");
			break;
		case FS_RTN_CERT_REMOVEFROMCRL:
			// Same English text as the FS_RTN_CERT_HOLD case above. Only the Chinese text and the
			// numeric code (0x13a4 against 0x13a2) separate the two.
			result = choiceReturn(lang, "憑證己撤銷（凍結）", "Certificate is revoked(hold)");
			break;
		case FS_RTN_CRL_EXPIRED:
			result = choiceReturn(lang, "CRL 已過期", "CRL expired");
			break;
		case FS_RTN_CRL_NOT_YET_VALID:
			result = choiceReturn(lang, "CRL 尚未有效", "CRL not yet valid");
			break;
		case FS_RTN_CRL_NOT_FOUND:
			result = choiceReturn(lang, "無法找到CRL", "CRL not found");
			break;
		case FS_RTN_CRL_BAD_SIGNATURE:
			result = choiceReturn(lang, "CRL上的簽章值無效", "CRL signature invalid");
			break;
		case FS_RTN_GET_DIGEST_ERROR:
			result = choiceReturn(lang, "取得摘要值錯誤", "Get digest error");
			break;
		case FS_RTN_BAD_SIGNATURE:
			// FS_RTN_BAD_SIGNATURE is a separate code from FS_RTN_CERT_BAD_SIGNATURE and
			// FS_RTN_CRL_BAD_SIGNATURE above. Each gets its own message, so callers can tell
			// whether the data, the certificate or the CRL signature was rejected.
			result = choiceReturn(lang, "不合法的簽章", "Invalid data signature");
			break;
		case FS_RTN_BAD_CONTENT:
			result = choiceReturn(lang, "內容錯誤", "Content not match");
			break;
		case FS_RTN_INVALID_CERT:
			result = choiceReturn(lang, "憑證格式錯誤", "Incorrect certificate format");
			break;
		case FS_RTN_INVALID_CRL:
			result = choiceReturn(lang, "CRL 格式錯誤", "Incorrect CRL format");
			break;
		case FS_RTN_INVALID_PKCS7:
			result = choiceReturn(lang, "錯誤的PKCS7格式", "Incorrect PKCS7 format");
			break;
		case FS_RTN_INVALID_KEY:
			result = choiceReturn(lang, "金鑰的格式錯誤", "Incorrect key format");
			break;
		case FS_RTN_INVALID_CERTREQ:
			result = choiceReturn(lang, "不合法的憑證請求檔格式(PKCS10)", "Incorrect PKCS10 format");
			break;
		case FS_RTN_INVALID_FORMAT:
			result = choiceReturn(lang, "無效的格式", "Incorrect format");
			break;
		case FS_RTN_INVALID_PKCS12:
			result = choiceReturn(lang, "無效的PKCS12格式", "Invalid PKCS12");
			break;
		case FS_RTN_OBJ_NOT_FOUND:
			result = choiceReturn(lang, "找不到指定物件", "Object no found");
			break;
		case FS_RTN_PKCS7_NO_CONTENT:
			result = choiceReturn(lang, "簽章值中無原文", "No content in PKCS7 signature");
			break;
		case FS_RTN_PKCS7_NO_CERTIFICATE:
			result = choiceReturn(lang, "簽章值中無憑證", "No certificate in PKCS7 signature");
			break;
		case FS_RTN_PKCS7_NO_SIGNERINFO:
			result = choiceReturn(lang, "簽章值中無SignerInfo", "No signerinfo in PKCS7 signature");
			break;
		case FS_RTN_UNMATCH_CERT_KEY:
			result = choiceReturn(lang, "憑證與私密金鑰並非成對", "Certificate/privatekey not match");
			break;
		case FS_RTN_SIGN_ERROR:
			result = choiceReturn(lang, "簽章失敗", "Sign error");
			break;
		case FS_RTN_VERIFY_ERROR:
			result = choiceReturn(lang, "驗章失敗", "Verify error");
			break;
		case FS_RTN_ENCRYPT_ERROR:
			result = choiceReturn(lang, "加密失敗", "Encrypt error");
			break;
		case FS_RTN_DECRYPT_ERROR:
			result = choiceReturn(lang, "解密失敗", "Decrypt error");
			break;
		case FS_RTN_GENKEY_ERROR:
			result = choiceReturn(lang, "產生金鑰失敗", "Generate key error");
			break;
		case FS_RTN_DELETE_USR_CERT_ERROR:
			// Both texts are empty, so lang 0 or 1 returns "" for this known code. An unknown code
			// returns " no message" instead, so an empty result still shows that the code matched
			// a case.
			result = choiceReturn(lang, "", "");
			break;
		case FS_RTN_OPERATION_CANCELED:
			result = choiceReturn(lang, "取消操作", "Operation cancel");
			break;
		case FS_RTN_PASSWD_INVALID:
			result = choiceReturn(lang, "密碼不正確", "Invalid password");
			break;
		case FS_RTN_XMLPARSE_ERROR:
			// Empty texts again. The XML parse, XML tag and Unicode codes in the next cases all
			// behave the same way.
			result = choiceReturn(lang, "", "");
			break;
		case FS_RTN_XMLTAG_NOTFOUND:
			result = choiceReturn(lang, "", "");
			break;
		case FS_RTN_UNICODE_ERROR:
			result = choiceReturn(lang, "", "");
			break;
		case FS_RTN_FILE_NOT_FOUND:
			// These file-system and network cases cover the 0x170e–0x1712 band. Together with
			// FS_RTN_UNICODE_ERROR they are the only constants between the 0x13xx and 0x23xx
			// ranges.
			result = choiceReturn(lang, "找不到指定檔案", "File not found");
			break;
		case FS_RTN_PATH_NOT_FOUND:
			result = choiceReturn(lang, "找不到指定路徑", "Path not found");
			break;
		case FS_RTN_BAD_NETPATH:
			result = choiceReturn(lang, "找不到指定網路路徑", "Network path was not found");
			break;
		case FS_RTN_LOGON_FAILURE:
			result = choiceReturn(lang, "使用者登入帳號或密碼錯誤", "Unknown logon user name or bad password");
			break;
		case FS_RTN_ACCESS_DENIED:
			result = choiceReturn(lang, "沒有權限存取", "Access denied, no right");
			break;
		case FSP11_RTN_CANCEL:
			// Starts the PKCS#11 band at 0x2329. Most cases in this band that have a real
			// description put "PKCS#11" at the front of both texts, so the source layer shows in
			// the message.
			result = choiceReturn(lang, "PKCS#11 取消操作", "PKCS#11 fsp11_rtn_cancel");
			break;
		case FSP11_RTN_HOST_MEMORY:
			result = choiceReturn(lang, "PKCS#11 記憶體不足", "PKCS#11 insufficient memory");
			break;
		case FSP11_RTN_SLOT_ID_INVALID:
			result = choiceReturn(lang, "PKCS#11 指定的Slot是無效的", "PKCS#11 specified slot id is not valid");
			break;
		case FSP11_RTN_GENERAL_ERROR:
			result = choiceReturn(lang, "PKCS#11 一般性錯誤", "PKCS#11 general_error maybe unrecoverable error has occurred");
			break;
		case FSP11_RTN_FUNCTION_FAILED:
			result = choiceReturn(lang, "PKCS#11 要求的函式無法執行", "PKCS#11 requested function could not be performed");
			break;
		case FSP11_RTN_ARGUMENTS_BAD:
			result = choiceReturn(lang, "PKCS#11 錯誤的參數", "PKCS#11 invalid arguments");
			break;
		case FSP11_RTN_NO_EVENT:
			// Many PKCS#11 cases from here on have no prose description. The Chinese text is the
			// constant's own name, and the English text is that name in lower case with the
			// "PKCS#11" prefix. With lang 0 the result is, for example, "PKCS#11
			// FSP11_RTN_NO_EVENT".
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_NO_EVENT", "PKCS#11 fsp11_rtn_no_event");
			break;
		case FSP11_RTN_NEED_TO_CREATE_THREADS:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_NEED_TO_CREATE_THREADS", "PKCS#11 fsp11_rtn_need_to_create_threads");
			break;
		case FSP11_RTN_CANT_LOCK:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_CANT_LOCK", "PKCS#11 fsp11_rtn_cant_lock");
			break;
		case FSP11_RTN_ATTRIBUTE_READ_ONLY:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_ATTRIBUTE_READ_ONLY", "PKCS#11 fsp11_rtn_attribute_read_only");
			break;
		case FSP11_RTN_ATTRIBUTE_SENSITIVE:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_ATTRIBUTE_SENSITIVE", "PKCS#11 fsp11_rtn_attribute_sensitive");
			break;
		case FSP11_RTN_ATTRIBUTE_TYPE_INVALID:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_ATTRIBUTE_TYPE_INVALID", "PKCS#11 fsp11_rtn_attribute_type_invalid");
			break;
		case FSP11_RTN_ATTRIBUTE_VALUE_INVALID:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_ATTRIBUTE_VALUE_INVALID", "PKCS#11 fsp11_rtn_attribute_value_invalid");
			break;
		case FSP11_RTN_DATA_INVALID:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_DATA_INVALID", "PKCS#11 fsp11_rtn_data_invalid");
			break;
		case FSP11_RTN_DATA_LEN_RANGE:
			result = choiceReturn(lang, "PKCS#11 FSP11_RTN_DATA_LEN_RANGE", "PKCS#11 fsp11_rtn_data_len_range");
			break;
		case FSP11_RTN_DEVICE_ERROR:
			// From this case onward, many PKCS#11 entries drop the "PKCS#11" prefix. The Chinese
			// text is the bare constant name, and the English text is the name in lower case with
			// only its first letter capitalised, such as "Fsp11_rtn_device_error".
			result = choiceReturn(lang, "FSP11_RTN_DEVICE_ERROR", "Fsp11_rtn_device_error");
			break;
		case FSP11_RTN_DEVICE_MEMORY:
			// The cases that do have prose descriptions, like this one, keep the "PKCS#11" prefix
			// in both languages. So the presence of the prefix in a message does not on its own
			// identify which part of the band the code came from.
			result = choiceReturn(lang, "PKCS#11 Token的記憶體不足", "PKCS#11 token does not have sufficient memory");
			break;
		case FSP11_RTN_DEVICE_REMOVED:
			result = choiceReturn(lang, "FSP11_RTN_DEVICE_REMOVED", "Fsp11_rtn_device_removed");
			break;
		case FSP11_RTN_ENCRYPTED_DATA_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_ENCRYPTED_DATA_INVALID", "Fsp11_rtn_encrypted_data_invalid");
			break;
		case FSP11_RTN_ENCRYPTED_DATA_LEN_RANGE:
			result = choiceReturn(lang, "FSP11_RTN_ENCRYPTED_DATA_LEN_RANGE", "Fsp11_rtn_encrypted_data_len_range");
			break;
		case FSP11_RTN_FUNCTION_CANCELED:
			result = choiceReturn(lang, "FSP11_RTN_FUNCTION_CANCELED", "Fsp11_rtn_function_canceled");
			break;
		case FSP11_RTN_FUNCTION_NOT_PARALLEL:
			result = choiceReturn(lang, "FSP11_RTN_FUNCTION_NOT_PARALLEL", "Fsp11_rtn_function_not_parallel");
			break;
		case FSP11_RTN_FUNCTION_NOT_SUPPORTED:
			result = choiceReturn(lang, "FSP11_RTN_FUNCTION_NOT_SUPPORTED", "Fsp11_rtn_function_not_supported");
			break;
		case FSP11_RTN_KEY_HANDLE_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_KEY_HANDLE_INVALID", "Fsp11_rtn_key_handle_invalid");
			break;
		case FSP11_RTN_KEY_SIZE_RANGE:
			result = choiceReturn(lang, "FSP11_RTN_KEY_SIZE_RANGE", "Fsp11_rtn_key_size_range");
			break;
		case FSP11_RTN_KEY_TYPE_INCONSISTENT:
			result = choiceReturn(lang, "FSP11_RTN_KEY_TYPE_INCONSISTENT", "Fsp11_rtn_key_type_inconsistent");
			break;
		case FSP11_RTN_KEY_NOT_NEEDED:
			result = choiceReturn(lang, "FSP11_RTN_KEY_NOT_NEEDED", "Fsp11_rtn_key_not_needed");
			break;
		case FSP11_RTN_KEY_CHANGED:
			result = choiceReturn(lang, "FSP11_RTN_KEY_CHANGED", "Fsp11_rtn_key_changed");
			break;
		case FSP11_RTN_KEY_NEEDED:
			result = choiceReturn(lang, "FSP11_RTN_KEY_NEEDED", "Fsp11_rtn_key_needed");
			break;
		case FSP11_RTN_KEY_INDIGESTIBLE:
			result = choiceReturn(lang, "FSP11_RTN_KEY_INDIGESTIBLE", "Fsp11_rtn_key_indigestible");
			break;
		case FSP11_RTN_KEY_FUNCTION_NOT_PERMITTED:
			result = choiceReturn(lang, "FSP11_RTN_KEY_FUNCTION_NOT_PERMITTED", "Fsp11_rtn_key_function_not_permitted");
			break;
		case FSP11_RTN_KEY_NOT_WRAPPABLE:
			result = choiceReturn(lang, "FSP11_RTN_KEY_NOT_WRAPPABLE", "Fsp11_rtn_key_not_wrappable");
			break;
		case FSP11_RTN_KEY_UNEXTRACTABLE:
			result = choiceReturn(lang, "FSP11_RTN_KEY_UNEXTRACTABLE", "Fsp11_rtn_key_unextractable");
			break;
		case FSP11_RTN_MECHANISM_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_MECHANISM_INVALID", "Fsp11_rtn_mechanism_invalid");
			break;
		case FSP11_RTN_MECHANISM_PARAM_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_MECHANISM_PARAM_INVALID", "Fsp11_rtn_mechanism_param_invalid");
			break;
		case FSP11_RTN_OBJECT_HANDLE_INVALID:
			// FSP11_RTN_OBJECT_HANDLE_INVALID belongs to the PKCS#11 band and differs from
			// FS_RTN_INVALID_HANDLE (0x138e) in the general band. The two return different
			// messages.
			result = choiceReturn(lang, "PKCS#11 物件的 Handle 不正確", "PKCS#11 specified object handle is not valid");
			break;
		case FSP11_RTN_OPERATION_ACTIVE:
			result = choiceReturn(lang, "FSP11_RTN_OPERATION_ACTIVE", "Fsp11_rtn_operation_active");
			break;
		case FSP11_RTN_OPERATION_NOT_INITIALIZED:
			result = choiceReturn(lang, "FSP11_RTN_OPERATION_NOT_INITIALIZED", "Fsp11_rtn_operation_not_initialized");
			break;
		case FSP11_RTN_PIN_INCORRECT:
			// The five PIN cases from here to FSP11_RTN_PIN_LOCKED all have prose descriptions in
			// both languages. They are separate from FS_RTN_PASSWD_INVALID in the general band,
			// which returns "Invalid password".
			result = choiceReturn(lang, "PKCS#11 密碼不正確", "PKCS#11 specified PIN is incorrect");
			break;
		case FSP11_RTN_PIN_INVALID:
			result = choiceReturn(lang, "PKCS#11 密碼中有不合法的字元", "PKCS#11 specified PIN has invalid characters");
			break;
		case FSP11_RTN_PIN_LEN_RANGE:
			result = choiceReturn(lang, "PKCS#11 密碼長度不正確", "PKCS#11 specified PIN is too long or too short");
			break;
		case FSP11_RTN_PIN_EXPIRED:
			result = choiceReturn(lang, "PKCS#11 密碼已經過期", "PKCS#11 specified PIN has expired");
			break;
		case FSP11_RTN_PIN_LOCKED:
			result = choiceReturn(lang, "PKCS#11 密碼已經鎖住", "PKCS#11 PIN is locked");
			break;
		case FSP11_RTN_SESSION_CLOSED:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_CLOSED", "Fsp11_rtn_session_closed");
			break;
		case FSP11_RTN_SESSION_COUNT:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_COUNT", "Fsp11_rtn_session_count");
			break;
		case FSP11_RTN_SESSION_HANDLE_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_HANDLE_INVALID", "Fsp11_rtn_session_handle_invalid");
			break;
		case FSP11_RTN_SESSION_PARALLEL_NOT_SUPPORTED:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_PARALLEL_NOT_SUPPORTED", "Fsp11_rtn_session_parallel_not_supported");
			break;
		case FSP11_RTN_SESSION_READ_ONLY:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_READ_ONLY", "Fsp11_rtn_session_read_only");
			break;
		case FSP11_RTN_SESSION_EXISTS:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_EXISTS", "Fsp11_rtn_session_exists");
			break;
		case FSP11_RTN_SESSION_READ_ONLY_EXISTS:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_READ_ONLY_EXISTS", "Fsp11_rtn_session_read_only_exists");
			break;
		case FSP11_RTN_SESSION_READ_WRITE_SO_EXISTS:
			result = choiceReturn(lang, "FSP11_RTN_SESSION_READ_WRITE_SO_EXISTS", "Fsp11_rtn_session_read_write_so_exists");
			break;
		case FSP11_RTN_SIGNATURE_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_SIGNATURE_INVALID", "Fsp11_rtn_signature_invalid");
			break;
		case FSP11_RTN_SIGNATURE_LEN_RANGE:
			result = choiceReturn(lang, "FSP11_RTN_SIGNATURE_LEN_RANGE", "Fsp11_rtn_signature_len_range");
			break;
		case FSP11_RTN_TEMPLATE_INCOMPLETE:
			result = choiceReturn(lang, "FSP11_RTN_TEMPLATE_INCOMPLETE", "Fsp11_rtn_template_incomplete");
			break;
		case FSP11_RTN_TEMPLATE_INCONSISTENT:
			result = choiceReturn(lang, "FSP11_RTN_TEMPLATE_INCONSISTENT", "Fsp11_rtn_template_inconsistent");
			break;
		case FSP11_RTN_TOKEN_NOT_PRESENT:
			// Token presence and recognition are reported as two separate codes (0x2360 and
			// 0x2361), each with its own prose message.
			result = choiceReturn(lang, "PKCS#11 Token 不存在", "PKCS#11 token was not present");
			break;
		case FSP11_RTN_TOKEN_NOT_RECOGNIZED:
			result = choiceReturn(lang, "PKCS#11 函式庫無法辨識 Token", "PKCS#11 does not recognize the token in the slot");
			break;
		case FSP11_RTN_TOKEN_WRITE_PROTECTED:
			result = choiceReturn(lang, "FSP11_RTN_TOKEN_WRITE_PROTECTED", "Fsp11_rtn_token_write_protected");
			break;
		case FSP11_RTN_UNWRAPPING_KEY_HANDLE_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_UNWRAPPING_KEY_HANDLE_INVALID", "Fsp11_rtn_unwrapping_key_handle_invalid");
			break;
		case FSP11_RTN_UNWRAPPING_KEY_SIZE_RANGE:
			result = choiceReturn(lang, "FSP11_RTN_UNWRAPPING_KEY_SIZE_RANGE", "Fsp11_rtn_unwrapping_key_size_range");
			break;
		case FSP11_RTN_UNWRAPPING_KEY_TYPE_INCONSISTENT:
			result = choiceReturn(lang, "FSP11_RTN_UNWRAPPING_KEY_TYPE_INCONSISTENT", "Fsp11_rtn_unwrapping_key_type_inconsistent");
			break;
		case FSP11_RTN_USER_ALREADY_LOGGED_IN:
			// The two login-state cases here carry prose descriptions. The USER_PIN, USER_TYPE and
			// other user cases that follow only echo their constant names.
			result = choiceReturn(lang, "PKCS#11 使用者已登入", "PKCS#11 user is already logged in");
			break;
		case FSP11_RTN_USER_NOT_LOGGED_IN:
			result = choiceReturn(lang, "PKCS#11 使用者未登入", "PKCS#11 user is not logged in");
			break;
		case FSP11_RTN_USER_PIN_NOT_INITIALIZED:
			result = choiceReturn(lang, "FSP11_RTN_USER_PIN_NOT_INITIALIZED", "Fsp11_rtn_user_pin_not_initialized");
			break;
		case FSP11_RTN_USER_TYPE_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_USER_TYPE_INVALID", "Fsp11_rtn_user_type_invalid");
			break;
		case FSP11_RTN_USER_ANOTHER_ALREADY_LOGGED_IN:
			result = choiceReturn(lang, "FSP11_RTN_USER_ANOTHER_ALREADY_LOGGED_IN", "Fsp11_rtn_user_another_already_logged_in");
			break;
		case FSP11_RTN_USER_TOO_MANY_TYPES:
			result = choiceReturn(lang, "FSP11_RTN_USER_TOO_MANY_TYPES", "Fsp11_rtn_user_too_many_types");
			break;
		case FSP11_RTN_WRAPPED_KEY_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_WRAPPED_KEY_INVALID", "Fsp11_rtn_wrapped_key_invalid");
			break;
		case FSP11_RTN_WRAPPED_KEY_LEN_RANGE:
			result = choiceReturn(lang, "FSP11_RTN_WRAPPED_KEY_LEN_RANGE", "Fsp11_rtn_wrapped_key_len_range");
			break;
		case FSP11_RTN_WRAPPING_KEY_HANDLE_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_WRAPPING_KEY_HANDLE_INVALID", "Fsp11_rtn_wrapping_key_handle_invalid");
			break;
		case FSP11_RTN_WRAPPING_KEY_SIZE_RANGE:
			result = choiceReturn(lang, "FSP11_RTN_WRAPPING_KEY_SIZE_RANGE", "Fsp11_rtn_wrapping_key_size_range");
			break;
		case FSP11_RTN_WRAPPING_KEY_TYPE_INCONSISTENT:
			result = choiceReturn(lang, "FSP11_RTN_WRAPPING_KEY_TYPE_INCONSISTENT", "Fsp11_rtn_wrapping_key_type_inconsistent");
			break;
		case FSP11_RTN_RANDOM_SEED_NOT_SUPPORTED:
			result = choiceReturn(lang, "FSP11_RTN_RANDOM_SEED_NOT_SUPPORTED", "Fsp11_rtn_random_seed_not_supported");
			break;
		case FSP11_RTN_RANDOM_NO_RNG:
			result = choiceReturn(lang, "FSP11_RTN_RANDOM_NO_RNG", "Fsp11_rtn_random_no_rng");
			break;
		case FSP11_RTN_BUFFER_TOO_SMALL:
			// FSP11_RTN_BUFFER_TOO_SMALL is a separate value from FS_RTN_BUFFER_TOO_SMALL
			// (0x138b). Its messages add the "PKCS#11" prefix so the two can be told apart.
			result = choiceReturn(lang, "PKCS#11 記憶體緩衝區太小", "PKCS#11 buffer too small");
			break;
		case FSP11_RTN_SAVED_STATE_INVALID:
			result = choiceReturn(lang, "FSP11_RTN_SAVED_STATE_INVALID", "Fsp11_rtn_saved_state_invalid");
			break;
		case FSP11_RTN_INFORMATION_SENSITIVE:
			result = choiceReturn(lang, "FSP11_RTN_INFORMATION_SENSITIVE", "Fsp11_rtn_information_sensitive");
			break;
		case FSP11_RTN_STATE_UNSAVEABLE:
			result = choiceReturn(lang, "FSP11_RTN_STATE_UNSAVEABLE", "Fsp11_rtn_state_unsaveable");
			break;
		case FSP11_RTN_CRYPTOKI_NOT_INITIALIZED:
			// The not-initialized and already-initialized cases are a consecutive pair (0x2377,
			// 0x2378), each with prose text in both languages.
			result = choiceReturn(lang, "PKCS#11 Cryptoki 函式庫尚未初始化過", "PKCS#11 cryptoki library has not yet been initialized");
			break;
		case FSP11_RTN_CRYPTOKI_ALREADY_INITIALIZED:
			result = choiceReturn(lang, "PKCS#11 Cryptoki 函式庫已經初始化過", "PKCS#11 cryptoki library has already been initialized");
			break;
		case FSP11_RTN_MUTEX_BAD:
			result = choiceReturn(lang, "FSP11_RTN_MUTEX_BAD", "Fsp11_rtn_mutex_bad");
			break;
		case FSP11_RTN_MUTEX_NOT_LOCKED:
			result = choiceReturn(lang, "FSP11_RTN_MUTEX_NOT_LOCKED", "Fsp11_rtn_mutex_not_locked");
			break;
		case FSP11_RTN_VENDOR_DEFINED:
			// Both texts keep the label CKR_VENDOR_DEFINED rather than the constant name
			// FSP11_RTN_VENDOR_DEFINED. The Chinese text is "PKCS#11 CKR_VENDOR_DEFINED" and the
			// English one is "PKCS#11 ckr_vendor_defined".
			result = choiceReturn(lang, "PKCS#11 CKR_VENDOR_DEFINED", "PKCS#11 ckr_vendor_defined");
			break;
		case FSP11_RTN_OBJECT_NOT_EXIST:
			// These object-existence cases sit at 0x238c–0x238e, after a gap that follows
			// FSP11_RTN_VENDOR_DEFINED (0x237b). Values in that gap have no case and reach
			// default.
			result = choiceReturn(lang, "PKCS#11 指定物件不存在", "PKCS#11 specified object is not existed");
			break;
		case FSP11_RTN_OBJECT_EXIST:
			result = choiceReturn(lang, "PKCS#11 指定物件已存在", "PKCS#11 specified object is already existed");
			break;
		case FSP11_RTN_OBJECT_HAS_PROBLEM:
			// The Chinese text says more than one matching object exists. The English text says
			// "more than two objects existed". The two language outputs for this code differ in
			// the count they state.
			result = choiceReturn(lang, "PKCS#11 相同物件超過一個", "PKCS#11 more than two objects existed");
			break;
		case FSP11_RTN_LOAD_LIBRARY_FAIL:
			// FSP11_RTN_LOAD_LIBRARY_FAIL has a prose message. FSP11_RTN_LIBRARY_NOT_LOAD and
			// FSP11_RTN_SLOT_NOT_FOUND after it only echo their constant names.
			result = choiceReturn(lang, "PKCS#11 載入函式庫失敗", "PKCS#11 load library fail");
			break;
		case FSP11_RTN_LIBRARY_NOT_LOAD:
			result = choiceReturn(lang, "FSP11_RTN_LIBRARY_NOT_LOAD", "Fsp11_rtn_library_not_load");
			break;
		case FSP11_RTN_SLOT_NOT_FOUND:
			result = choiceReturn(lang, "FSP11_RTN_SLOT_NOT_FOUND", "Fsp11_rtn_slot_not_found");
			break;
		case FSP11_RTN_FORCE_USER_CHANGE_PIN:
			// Both texts are empty, as for FSP11_RTN_UNKNOW_ERROR below. A matched code can
			// therefore still yield "" for lang 0 or 1.
			result = choiceReturn(lang, "", "");
			break;
		case FSP11_RTN_UNKNOW_ERROR:
			result = choiceReturn(lang, "", "");
			break;
		default:
			// Reached for any code not listed above, such as 0, a negative value or a gap value
			// like 0x1391. This branch does not call choiceReturn, so lang is ignored and the
			// result is always " no message" with a leading space. That string is distinct from
			// the "no message" (no space) that choiceReturn gives for a known code with an
			// unsupported language. A caller can use the difference to tell an unknown code from
			// an unknown language.
			result = " no message";
			break;
		}
		// The result is one of: the chosen Chinese or English text, an empty string for the cases
		// with empty texts, "no message" for a known code with a bad language, or " no message"
		// for an unknown code.
		return result;
	}

	/**
	 * Picks one of the two texts by language selector: 0 returns cms and 1 returns ems. Any other
	 * int, including negative values, returns "no message". It never inspects or changes the
	 * strings, so an empty argument comes back empty. This method gets lang only after getErrMsg
	 * has matched the code, so its fallback applies only to known codes.
	 */
	private static String choiceReturn(int lang, String cms, String ems) {
		// A switch on an int with two cases and a default. Adding a third language would need a
		// new case here and a third text argument in every getErrMsg call.
		switch (lang) {
		case 0:
			return cms;
		case 1:
			return ems;
		default:
			// No leading space here, unlike the unknown-code result in getErrMsg. For example,
			// getErrMsg(FS_RTN_SIGN_ERROR, 2) returns "no message", while getErrMsg(0, 2) returns
			// " no message".
			return "no message";
		}
	}
}
