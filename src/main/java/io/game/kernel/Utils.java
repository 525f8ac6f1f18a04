package io.game.kernel;

import android.content.Context;
import android.provider.Settings;

public class Utils {
    private static Context context;

    // 应用启动时保存应用上下文
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
