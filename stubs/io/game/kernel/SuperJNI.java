// Stand-in for the native client of the account and licence server, whose library and
// server can't be had. As a licence server's stand-in it always refuses.

package io.game.kernel;

public class SuperJNI {
    static final String REFUSED = "Refused: the account server is not available";

    // What CheckVersion answers in place of "OK" (a message or a version list); only a test sets it.
    public static String versionCheck;

    public static void setParam(String user, String password, String androidId) {
    }

    public static String userLogin(String token) {
        return REFUSED;
    }

    public static String getUserInfo() {
        return REFUSED;
    }

    public static String recharge(String account, String card) {
        return REFUSED;
    }

    public static String Enroll(String user, String name, String password, String qq, String androidId) {
        return REFUSED;
    }

    public static String setUserPrivateData(String key, String value) {
        return REFUSED;
    }

    public static String isExpire() {
        return REFUSED;
    }

    public static String getServerline(int which) {
        return which >= 0 && which <= 2 ? "succeed" : "No such server line";
    }

    public static String CheckVersion() {
        return versionCheck == null ? "OK" : versionCheck;
    }
}
