package io.game.kernel;

import android.app.Activity;
import android.widget.Toast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UserPost {

    // 读取文件内容并以 key 上传到账号的私有数据
    public static void postUserPrivateData(Activity activity, String dir, String name, String key, String okTips, String errorTips) {
        String result;
        try {
            result = SuperJNI.setUserPrivateData(key, new String(Files.readAllBytes(Paths.get(dir + name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            result = e.toString();
        }
        String tips = "succeed".equals(result) ? okTips : errorTips;
        activity.runOnUiThread(() -> Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show());
    }
}
