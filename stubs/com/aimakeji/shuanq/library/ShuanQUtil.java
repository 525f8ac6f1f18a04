// Stand-in for the account service SDK that no registry serves: it keeps the settings
// that LoginActivity.Start makes; the requests themselves go through the SuperJNI stand-in.

package com.aimakeji.shuanq.library;

public class ShuanQUtil {
    public static final int ApiDataTransferEncryptionTypeRc4 = 1;
    public static final int ApiDataTransferEncryptionEncodedTypeHex = 1;
    public static final int ApiTransferSignatureTypeMd5 = 1;
    public static final int ApiResponseSignatureTypeMd5 = 1;
    public static final int ApiResponseSignatureParamStringCalculationRule3 = 3;

    static String appId;
    static String appKey;
    static String rc4Key;
    static int apiDataTransferEncryptionType;
    static int apiDataTransferEncryptionEncodedType;
    static int apiTransferSignatureType;
    static int apiResponseSignatureType;
    static int apiResponseSignatureParamStringCalculationRule;
    static boolean paramValueTransferEncryption;
    static boolean paramNameTransferEncryption;
    static boolean apiResponseEncryption;
    static boolean responseSignature;

    public static void setAppId(String appId) {
        ShuanQUtil.appId = appId;
    }

    public static void setAppKey(String appKey) {
        ShuanQUtil.appKey = appKey;
    }

    public static void setRc4Key(String rc4Key) {
        ShuanQUtil.rc4Key = rc4Key;
    }

    public static void setApiDataTransferEncryptionType(int type) {
        apiDataTransferEncryptionType = type;
    }

    public static void setApiDataTransferEncryptionEncodedType(int type) {
        apiDataTransferEncryptionEncodedType = type;
    }

    public static void setApiTransferSignatureType(int type) {
        apiTransferSignatureType = type;
    }

    public static void setApiResponseSignatureType(int type) {
        apiResponseSignatureType = type;
    }

    public static void setApiResponseSignatureParamStringCalculationRule(int rule) {
        apiResponseSignatureParamStringCalculationRule = rule;
    }

    public static void setParamValueTransferEncryption(boolean on) {
        paramValueTransferEncryption = on;
    }

    public static void setParamNameTransferEncryption(boolean on) {
        paramNameTransferEncryption = on;
    }

    public static void setApiResponseEncryption(boolean on) {
        apiResponseEncryption = on;
    }

    public static void setResponseSignature(boolean on) {
        responseSignature = on;
    }
}
