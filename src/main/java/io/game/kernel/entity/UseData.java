package io.game.kernel.entity;

public class UseData {
    private static String AppVersion = "1.0.0";//客户端版本
    private static String ProprietaryInfoVersion;
    private static String Name;
    private static String userName;
    private static String password;
    private static String token;
    private static String userID;
    private static Integer appID;
    private static String AnnouncementVersion;
    private static String Help;
    private static String Officialwebsite;
    private static String avatar;
    private static int GameServer;
    private static int ServerLink;
    private static String ServerDEBUG;
    private static Integer openCount;
    private static boolean DeBUG;
    private static int SwitchKernel;
    private static int CheatVerser;
    private static boolean isHideESP;
    private static boolean ShownDialog;

    public static Integer getOpenCount() {
        return openCount;
    }

    public static void setOpenCount(Integer openCount) {
        UseData.openCount = openCount;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getOfficialwebsite() {
        return Officialwebsite;
    }

    public static String getHelp() {
        return Help;
    }

    public static String getAnnouncementVersion() {
        return AnnouncementVersion;
    }

    public static String getProprietaryInfoVersion() {
        return ProprietaryInfoVersion;
    }

    public static String getName() {
        return Name;
    }

    public static int getCheatVerser() {
        return CheatVerser;
    }

    public static int getGameServer() {
        return GameServer;
    }

    public static int getServerLink() {
        return ServerLink;
    }

    public static int getSwitchKernel() {
        return SwitchKernel;
    }

    public synchronized static boolean getShownDialog() {
        return ShownDialog;
    }

    public static String getUseravatar() {
        return avatar;
    }

    public static boolean getDEBUG() {
        return DeBUG;
    }

    public static String getServerDEBUG(){
        return ServerDEBUG;
    }

    public static void setUseravatar(String avatar) {
        UseData.avatar = avatar;
    }

    public static void setUserName(String userName) {
        UseData.userName = userName;
    }

    public static void setOfficialwebsite(String officialwebsite) {
        Officialwebsite = officialwebsite;
    }

    public static void setHelp(String help) {
        Help = help;
    }

    public static void setAnnouncementVersion(String announcementVersion) {
        AnnouncementVersion = announcementVersion;
    }

    public static void setProprietaryInfoVersion(String proprietaryInfoVersion) {
        ProprietaryInfoVersion = proprietaryInfoVersion;
    }

    public static void setName(String name) {
        Name = name;
    }

    public static void setHideESP(boolean hideESP) {
        isHideESP = hideESP;
    }
    public static void setGameServer(int gameServer) {
        GameServer = gameServer;
    }

    public static void setServerLink(int serverLink) {
        ServerLink = serverLink;
    }

    public static void setSwitchKernel(int switchKernel) {
        SwitchKernel = switchKernel;
    }

    public static void setCheatVerser(int cheatVerser) {
        CheatVerser = cheatVerser;
    }


    public synchronized static void setShownDialog(boolean shownDialog) {
        ShownDialog = shownDialog;
    }

    public static void setDEBUG(boolean DEBUG) {
        DeBUG = DEBUG;
    }

    public static void setServerDEBUG(String serverDEBUG){
        ServerDEBUG = serverDEBUG;
    }

    public static String getPassword() {
        return password;
    }

    public static boolean getHideESP(){
        return isHideESP;
    }

    public static void setPassword(String password) {
        UseData.password = password;
    }

    public static Integer getAppID() {
        return appID;
    }

    public static void setAppID(Integer appID) {
        UseData.appID = appID;
    }

    public static String getUserID() {
        return userID;
    }

    public static void setUserID(String userID) {
        UseData.userID = userID;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        UseData.token = token;
    }


}
