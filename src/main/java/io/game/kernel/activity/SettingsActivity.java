package io.game.kernel.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.game.kernel.R;
import com.game.kernel.common.FileUtils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import io.game.kernel.SuperJNI;
import io.game.kernel.UserPost;
import io.game.kernel.entity.UseData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.leefeng.promptlibrary.PromptDialog;

import org.exploit.depth.activity.DepthActivity;

public class SettingsActivity extends DepthActivity {
    String GameText = "Please select game version";
    static boolean HideVideo;
    boolean isHideGameServer = true;

    @SuppressLint({"CheckResult", "SetTextI18n", "UseCompatLoadingForColorStateLists", "UseCompatLoadingForDrawables"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        TextView Game_Server = findViewById(R.id.Game_Server);
        TextView ConfigUploadText = findViewById(R.id.ConfigUploadText);
        CheckBox DeBug = findViewById(R.id.DeBug);
        LinearLayout DEBUG_MODE = findViewById(R.id.DEBUG_MODE);

        if (isHideGameServer) {
            findViewById(R.id.Game_ServerTips).setVisibility(View.GONE);
            findViewById(R.id.Game_Global).setVisibility(View.GONE);
            findViewById(R.id.Game_Korea).setVisibility(View.GONE);
            findViewById(R.id.Game_Rekoo).setVisibility(View.GONE);
            findViewById(R.id.Game_Vng).setVisibility(View.GONE);
            findViewById(R.id.Game_India).setVisibility(View.GONE);
        }

        if (UseData.getServerDEBUG().equals("true")) {
            DEBUG_MODE.setVisibility(View.VISIBLE);
            DeBug.setChecked(UseData.getDEBUG());
            DeBug.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    UseData.setDEBUG(isChecked);
                    getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("DeBug_Mode", isChecked).apply();
                } else {
                    UseData.setDEBUG(isChecked);
                    getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("DeBug_Mode", isChecked).apply();
                    FileUtils.DeleteFile(that.getFilesDir().toString(), "/CF");
                }
            });
        } else {
            DEBUG_MODE.setVisibility(View.GONE);
        }

        CheckBox HideESP = findViewById(R.id.HideESP);
        HideESP.setChecked(UseData.getHideESP());
        HideESP.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UseData.setHideESP(isChecked);
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("HideVideo", isChecked).apply();
        });

        if (getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("GameText", "").isEmpty()) {
            Game_Server.setText("Game：" + GameText);
        } else {
            Game_Server.setText("Game：" + getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("GameText", ""));
        }
        switch (UseData.getGameServer()) {
            case 1:
                GameText = "com.tencent.ig";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Global).setBackgroundColor(Color.GRAY);
                break;
            case 2:
                GameText = "com.pubg.krmobile";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Korea).setBackgroundColor(Color.GRAY);
                break;
            case 3:
                GameText = "com.rekoo.pubgm";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.GRAY);
                break;
            case 4:
                GameText = "com.vng.pubgmobile";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Vng).setBackgroundColor(Color.GRAY);
                break;
            case 5:
                GameText = "com.pubg.imobile";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_India).setBackgroundColor(Color.GRAY);
                break;
        }

        findViewById(R.id.Game_Global).setOnClickListener(v -> {
            UseData.setGameServer(1);
            GameText = "com.tencent.ig";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("GameServer", UseData.getGameServer()).apply();
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("GameText", GameText).apply();

            findViewById(R.id.Game_Global).setBackgroundColor(Color.GRAY);
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_Korea).setOnClickListener(v -> {
            UseData.setGameServer(2);
            GameText = "com.pubg.krmobile";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("GameServer", UseData.getGameServer()).apply();
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("GameText", GameText).apply();

            findViewById(R.id.Game_Korea).setBackgroundColor(Color.GRAY);
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_Rekoo).setOnClickListener(v -> {
            UseData.setGameServer(3);
            GameText = "com.rekoo.pubgm";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("GameServer", UseData.getGameServer()).apply();
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("GameText", GameText).apply();

            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.GRAY);
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_Vng).setOnClickListener(v -> {
            UseData.setGameServer(4);
            GameText = "com.vng.pubgmobile";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("GameServer", UseData.getGameServer()).apply();
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("GameText", GameText).apply();

            findViewById(R.id.Game_Vng).setBackgroundColor(Color.GRAY);
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_India).setOnClickListener(v -> {
            UseData.setGameServer(5);
            GameText = "com.pubg.imobile";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("GameServer", UseData.getGameServer()).apply();
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("GameText", GameText).apply();

            findViewById(R.id.Game_India).setBackgroundColor(Color.GRAY);
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
        });

        if (UseData.getDEBUG() && UseData.getServerDEBUG().equals("true") && FileUtils.isFileExists(getFilesDir().toString() + "/", "log.txt")) {
            ConfigUploadText.setText(getString(R.string.UploadLog));
        } else {
            ConfigUploadText.setText(getString(R.string.UploadConfig));
        }

        findViewById(R.id.ConfigUpload).setOnClickListener(v -> {
            PromptDialog promptDialog = new PromptDialog(that);
            promptDialog.showLoading(that.getString(R.string.Wait));
            if (UseData.getDEBUG() && UseData.getServerDEBUG().equals("true") && FileUtils.isFileExists(getFilesDir().toString() + "/", "log.txt")) {
                UserPost.postUserPrivateData(that, getFilesDir().toString() + "/", "log.txt", "Log_Info", getString(R.string.UploadLogTips), getString(R.string.UploadLogErrorTips));
                FileUtils.DeleteFile(getFilesDir().toString() + "/", "log.txt");
            } else {
                Log.e("ConfigUpload", getFilesDir().toString() + "/");
                ExecutorService executorService = Executors.newFixedThreadPool(2);
                executorService.execute(() -> UserPost.postUserPrivateData(that, getFilesDir().getParentFile().toString() + "/", "Config.txt", "MenuConfig", getString(R.string.UploadConfigTips), getString(R.string.UploadConfigErrorTips)));
                executorService.execute(() -> UserPost.postUserPrivateData(that, "/data/local/tmp/", "recoil_data_kccn.ini", "Recoil_config", getString(R.string.UploadConfigTips), getString(R.string.UploadConfigErrorTips)));
                executorService.shutdown();
            }
            promptDialog.dismiss();
        });

        findViewById(R.id.ConfigLoad).setOnClickListener(v -> {
            PromptDialog promptDialog = new PromptDialog(that);
            promptDialog.showLoading(that.getString(R.string.Wait));
            new Thread(() -> {
                new Handler(Looper.getMainLooper()).post(promptDialog::dismiss);
                String info = SuperJNI.isExpire();
                if (info.startsWith("{")) {
                    System.out.print(info);
                    JSONObject jsonObject = JSON.parseObject(info);
                    JSONObject data = jsonObject.getJSONObject("userInfo");
                    JSONObject PrivateData = data.getJSONObject("private_data");
                    String MenuConfig = PrivateData.getString("MenuConfig");
                    String Recoil_config = PrivateData.getString("Recoil_config");
                    FileUtils.writeFileR(MenuConfig, getFilesDir().getParentFile().toString() + "/", "Config.txt", true);
                    FileUtils.writeFileR(Recoil_config, "/data/local/tmp/", "recoil_data_kccn.ini", true);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(that, that.getString(R.string.DownloadConfigTips), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(that, 6);
                        builder.setTitle(that.getString(R.string.Tips));
                        builder.setMessage(info);
                        builder.setCancelable(false);
                        builder.setPositiveButton(that.getString(R.string.OKAY), (dialog, which) -> {
                            dialog.dismiss();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        });
                        AlertDialog dialog = builder.create();
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        dialog.show();
                    });
                }
            }).start();
        });

        findViewById(R.id.DeleteConfig).setOnClickListener(v -> {
            PromptDialog promptDialog = new PromptDialog(that);
            promptDialog.showLoading(that.getString(R.string.Wait));
            new Thread(() -> {
                new Handler(Looper.getMainLooper()).post(promptDialog::dismiss);
                String info = FileUtils.deleteFile("/data/data/" + that.getPackageName() + "/", "Config.txt");
                if (info != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(that, that.getString(R.string.DeleteConfigTips), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(that, 6);
                        builder.setTitle(that.getString(R.string.Tips));
                        builder.setMessage(that.getString(R.string.DeleteConfigErrorTips));
                        builder.setCancelable(false);
                        builder.setPositiveButton(that.getString(R.string.OKAY), (dialog, which) -> dialog.dismiss());
                        AlertDialog dialog = builder.create();
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        dialog.show();
                    });
                }
            }).start();
        });

        if (getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("UserTutorialSetting", 0) == 0) {
            TapTargetView.showFor(that, TapTarget.forView(findViewById(R.id.ConfigUploadText), getString(R.string.ConfigUploadTextTips), getString(R.string.ConfigUploadTextMes))
                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue))
                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white))
                            .textColorInt(ContextCompat.getColor(that, R.color.text_white))
                            .cancelable(false)
                    , new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            TapTargetView.showFor(that, TapTarget.forView(findViewById(R.id.ConfigLoadText), getString(R.string.ConfigLoadTextTips), getString(R.string.ConfigLoadTextMes))
                                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue))
                                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white))
                                            .textColorInt(ContextCompat.getColor(that, R.color.text_white))
                                            .cancelable(false)
                                    , new TapTargetView.Listener() {
                                        @Override
                                        public void onTargetClick(TapTargetView view) {
                                            super.onTargetClick(view);
                                            TapTargetView.showFor(that, TapTarget.forView(findViewById(R.id.DeleteConfigText), getString(R.string.DeleteConfigTextTips), getString(R.string.DeleteConfigTextMes))
                                                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue))
                                                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white))
                                                            .textColorInt(ContextCompat.getColor(that, R.color.text_white))
                                                            .cancelable(false)
                                                    , new TapTargetView.Listener() {
                                                        @Override
                                                        public void onTargetClick(TapTargetView view) {
                                                            super.onTargetClick(view);
                                                            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("UserTutorialSetting", 1).apply();
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        }
    }
}
