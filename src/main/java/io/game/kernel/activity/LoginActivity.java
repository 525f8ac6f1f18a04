package io.game.kernel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.aimakeji.shuanq.library.ShuanQUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.game.kernel.R;
import com.game.kernel.common.UnitConvertUtil;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;

import io.game.kernel.SuperJNI;
import io.game.kernel.Tools;
import io.game.kernel.Utils;
import io.game.kernel.entity.UseData;

import java.io.InputStream;
import java.net.URL;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import org.exploit.depth.activity.DepthActivity;

/**
 * 登录界面
 */
public class LoginActivity extends DepthActivity {

    private static String AppId = "YOUR_APP_ID";

    private static String AppKey = "YOUR_APP_KEY";

    private static String Host = "https://www.tencent.com/";

    private static String Rc4Key = "YOUR_RC4_KEY";

    private static AlertDialog UpdateCheckLoading;  // 更新验证对话框

    private static Integer SignatureTimeLimitMinimum = 90;

    private static Integer SignatureTimeLimitMaximum = SignatureTimeLimitMinimum;

    private static Integer HeartbeatFrequency = 50000;

    private static Integer VersionId = 1;

    static String VersionNumber = "1.1.5";

    private static Integer VersionType = 0;

    private static boolean UpdateCheckStatusComplete = false;   // 更新验证状态

    private EditText userEdit;//用户

    private EditText pwdEdit;//密码

    private Button login_button;//按钮

    private TextView enroll; // 注册入口

    private TextView recharge; // 充值入口

    private TextView serverline;    // 服务器

    private TextView CheatCoreVersion; // 外挂修改版本


    // 配置验证接口的加密与签名参数
    public static void Start(Activity activity) {
        ShuanQUtil.setAppId(AppId);
        ShuanQUtil.setAppKey(AppKey);
        ShuanQUtil.setApiDataTransferEncryptionType(ShuanQUtil.ApiDataTransferEncryptionTypeRc4);
        ShuanQUtil.setApiDataTransferEncryptionEncodedType(ShuanQUtil.ApiDataTransferEncryptionEncodedTypeHex);
        ShuanQUtil.setRc4Key(Rc4Key);
        //md5
        ShuanQUtil.setApiTransferSignatureType(ShuanQUtil.ApiTransferSignatureTypeMd5);
        ShuanQUtil.setApiResponseSignatureType(ShuanQUtil.ApiResponseSignatureTypeMd5);
        ShuanQUtil.setParamValueTransferEncryption(true);
        ShuanQUtil.setParamNameTransferEncryption(true);
        ShuanQUtil.setApiResponseEncryption(true);
        ShuanQUtil.setResponseSignature(true);
        ShuanQUtil.setApiResponseSignatureParamStringCalculationRule(ShuanQUtil.ApiResponseSignatureParamStringCalculationRule3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Start(that);
        Utils.init(that);
        setContentView(R.layout.activity_login);

        userEdit = findViewById(R.id.user_edit);
        pwdEdit = findViewById(R.id.pwd_edit);
        login_button = findViewById(R.id.login_user);
        //注册
        enroll = findViewById(R.id.enroll);
        recharge = findViewById(R.id.recharge);
        serverline = findViewById(R.id.server_line);
        CheatCoreVersion = findViewById(R.id.CheatCoreVersion);
        // 服务器线路
        UseData.setServerLink(getSharedPreferences("user_info", MODE_PRIVATE).getInt("server", 1));
        UseData.setDEBUG(getSharedPreferences("user_info", MODE_PRIVATE).getBoolean("DeBug_Mode", false));
        UseData.setHideESP(getSharedPreferences("user_info", MODE_PRIVATE).getBoolean("HideVideo", false));

        //读取本地保存的账号密码
        userEdit.setText(getSharedPreferences("user_info", MODE_PRIVATE).getString("user", ""));
        pwdEdit.setText(getSharedPreferences("user_info", MODE_PRIVATE).getString("password", ""));

        DialogX.init(that);
        DialogX.globalStyle = new IOSStyle();
        DialogX.globalTheme = DialogX.THEME.AUTO;
        DialogX.cancelable = false;
        DialogX.cancelableTipDialog = false;

        // 隐藏服务器线路
        serverline.setVisibility(View.GONE);

        // 外挂修改版本
        if (getSharedPreferences("user_info", MODE_PRIVATE).getInt("NewCheatFileVerser", 0) > 0){
            CheatCoreVersion.setText("Cheat core version : " + getSharedPreferences("user_info", MODE_PRIVATE).getInt("NewCheatFileVerser", 0));
        }

        VersionUpdateCheck();

        //两个编辑框必须不能为空，并且有文字改变时立即判断
        if (userEdit.getText() != null && userEdit.getText().toString().length() != 0 && pwdEdit.getText() != null && pwdEdit.getText().toString().length() != 0) {
            login_button.setAlpha(1f);
            login_button.setOnClickListener(click);
        }
        //密码是否可见
        findViewById(R.id.vis_pwd).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //修改为可见的
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                case MotionEvent.ACTION_UP:
                    //修改为不可见的
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
            }
            return true;
        });
        userEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0 || pwdEdit.getText() == null || pwdEdit.getText().toString().length() == 0) {
                    login_button.setAlpha(0.5f);
                    login_button.setOnClickListener(null);
                } else {
                    login_button.setAlpha(1f);
                    login_button.setOnClickListener(click);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0 || userEdit.getText() == null || userEdit.getText().toString().length() == 0) {
                    login_button.setAlpha(0.5f);
                    login_button.setOnClickListener(null);
                } else {
                    login_button.setAlpha(1f);
                    login_button.setOnClickListener(click);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recharge.setOnClickListener(v -> {
            new Handler(Looper.getMainLooper()).post(() -> {

                AlertDialog.Builder builder = new AlertDialog.Builder(that, 6);//设置背景风格

                View view = View.inflate(that, R.layout.recharge, null);
                builder.setView(view);
                builder.setCancelable(true);

                EditText re_account = view.findViewById(R.id.re_account);
                EditText re_card = view.findViewById(R.id.re_card);

                builder.setPositiveButton(getString(R.string.Activation), (dialog, which) -> {
                    String account = re_account.getText().toString();
                    String card = re_card.getText().toString();

                    if (account != null && card != null && account.length() != 0 && card.length() != 0) {
                        PromptDialog promptDialog = new PromptDialog(that);
                        promptDialog.showLoading(getString(R.string.progresswait));

                        new Thread(() -> {

                            String result = SuperJNI.recharge(account, card);

                            if (result.equals("succeed")) {
                                new Handler(Looper.getMainLooper()).post(() -> promptDialog.showWarnAlert(getString(R.string.Rechargesuccessful),
                                        new PromptButton(getString(R.string.OKAY), v1 -> {
                                            promptDialog.dismiss();
                                        })));
                            } else {
                                new Handler(Looper.getMainLooper()).post(() -> promptDialog.showWarnAlert(result,
                                        new PromptButton(getString(R.string.OKAY), v1 -> {
                                            promptDialog.dismiss();
                                        })));
                            }
                        }).start();

                    } else {
                        Toast.makeText(that, getString(R.string.Rechargeempty), Toast.LENGTH_SHORT).show();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                dialog.show();
            });
        });


        //服务器
        serverline.setOnClickListener(v -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                String[] setname = new String[]{"Global", "China", "Other"};
                //Dialog对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(that);
                builder.setTitle(getString(R.string.ServerLine));

                //创建单选列表对话框，默认选中由sp 保存的值
                builder.setSingleChoiceItems(setname, UseData.getServerLink(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 切换线路
                        if (SuperJNI.getServerline(which).equals("succeed")) {
                            UseData.setServerLink(which);
                            getSharedPreferences("user_info", MODE_PRIVATE).edit().putInt("server", which).apply();
                            Toast.makeText(that, getString(R.string.ServerLinesucceed), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(that, getString(R.string.ServerLinefail), Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });

                //显示对话框
                builder.create().show();
            });
        });

        enroll.setOnClickListener(v -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(that, 6);//设置背景风格

                View view = View.inflate(that, R.layout.enroll, null);
                builder.setView(view);
                builder.setCancelable(true);

                EditText enusername = view.findViewById(R.id.et_enusername);
                EditText enpwd = view.findViewById(R.id.et_enpwd);

                builder.setPositiveButton(getString(R.string.Enroll), (dialog, which) -> {
                    String enusernamestr = enusername.getText().toString();
                    String enpwdstr = enpwd.getText().toString();

                    if (enusernamestr != null && enpwdstr != null && enusernamestr.length() != 0 && enpwdstr.length() != 0) {
                        PromptDialog promptDialog = new PromptDialog(that);
                        promptDialog.showLoading(getString(R.string.Pleasewaitamoment));

                        new Thread(() -> {
                            String result = SuperJNI.Enroll(enusernamestr, enusernamestr, enpwdstr, "1234567890", Utils.getAndroidID());
                            if (result.equals("succeed")) {
                                new Handler(Looper.getMainLooper()).post(() -> promptDialog.showWarnAlert(getString(R.string.EnrollmentTips),
                                        new PromptButton(getString(R.string.OKAY), v1 -> {
                                            promptDialog.dismiss();
                                        })));
                            } else {
                                new Handler(Looper.getMainLooper()).post(() -> promptDialog.showWarnAlert(result,
                                        new PromptButton(getString(R.string.OKAY), v1 -> {
                                            promptDialog.dismiss();
                                        })));
                            }
                        }).start();

                    } else {
                        Toast.makeText(that, getString(R.string.Accountpasswordempty), Toast.LENGTH_SHORT).show();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                dialog.show();
            });
        });

        if (getSharedPreferences("user_info", MODE_PRIVATE).getInt("UserTutorialLogin", 0) == 0) {
            TapTargetView.showFor(that,
                    TapTarget.forView(enroll, getString(R.string.EnrollTips), getString(R.string.EnrollMes))
                            // All options below are optional
                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue))    // Specify a color for the outer circle
                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white))  // Specify a color for the target circle
                            .textColorInt(ContextCompat.getColor(that, R.color.text_white))            // Specify a color for the text
                            .cancelable(false),                  // Whether tapping outside the outer circle dismisses the view
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            TapTargetView.showFor(that,
                                    TapTarget.forView(recharge, getString(R.string.rechargeTips), getString(R.string.rechargeMes))
                                            // All options below are optional
                                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue))    // Specify a color for the outer circle
                                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white))  // Specify a color for the target circle
                                            .textColorInt(ContextCompat.getColor(that, R.color.text_white))            // Specify a color for the text
                                            .cancelable(false),                  // Whether tapping outside the outer circle dismisses the view
                                    new TapTargetView.Listener() {
                                        @Override
                                        public void onTargetClick(TapTargetView view) {
                                            super.onTargetClick(view);
                                            TapTargetView.showFor(that,
                                                    TapTarget.forView(serverline, getString(R.string.serverlineTips), getString(R.string.serverlineMes))
                                                            // All options below are optional
                                                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue))    // Specify a color for the outer circle
                                                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white))  // Specify a color for the target circle
                                                            .textColorInt(ContextCompat.getColor(that, R.color.text_white))            // Specify a color for the text
                                                            .cancelable(false),                  // Whether tapping outside the outer circle dismisses the view
                                                    new TapTargetView.Listener() {
                                                        @Override
                                                        public void onTargetClick(TapTargetView view) {
                                                            super.onTargetClick(view);
                                                            TapTargetView.showFor(that,
                                                                    TapTarget.forView(login_button, getString(R.string.login_buttonTips), getString(R.string.login_buttonMes))
                                                                            // All options below are optional
                                                                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue))    // Specify a color for the outer circle
                                                                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white))  // Specify a color for the target circle
                                                                            .textColorInt(ContextCompat.getColor(that, R.color.text_white))            // Specify a color for the text
                                                                            .cancelable(false),                  // Whether tapping outside the outer circle dismisses the view
                                                                    new TapTargetView.Listener() {
                                                                        @Override
                                                                        public void onTargetClick(TapTargetView view) {
                                                                            super.onTargetClick(view);
                                                                            getSharedPreferences("user_info", MODE_PRIVATE).edit().putInt("UserTutorialLogin", 1).apply();
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        }
    }

    private void VersionUpdateCheck() {
        PromptDialog promptDialog = new PromptDialog(that);
        promptDialog.showLoading(that.getString(R.string.Wait));
        new Thread(() -> {
            String str = SuperJNI.CheckVersion();
            if (!str.startsWith("{")){
                if (!str.equals("OK")){
                    new Handler(Looper.getMainLooper()).post(() -> {
                        promptDialog.showWarnAlert(str,
                                new PromptButton(getString(R.string.OKAY), v1 -> {
                                    promptDialog.dismiss();
                                }));
                    });
                }else {

                    new Handler(Looper.getMainLooper()).post(promptDialog::dismiss);
                    UpdateCheckStatusComplete = true;
                }
            }else {
                JSONObject JsonData = JSON.parseObject(str);
                JSONArray VersionData = JsonData.getJSONArray("list");
                Integer count = JsonData.getInteger("count");
                if (count > 0) {

                    int force = 0;
                    for (int i = 0; i < count; i++) {
                        JSONObject JO = VersionData.getJSONObject(i);
                        force = JO.getInteger("force");
                    }

                    JSONObject JO = VersionData.getJSONObject(0);

                    LinearLayout linearLayout = new LinearLayout(that);
                    ScrollView scrollView = new ScrollView(that);
                    LinearLayout mslinearLayout = new LinearLayout(that);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(UnitConvertUtil.dip2px(that, 10), UnitConvertUtil.dip2px(that, 10), UnitConvertUtil.dip2px(that, 10), UnitConvertUtil.dip2px(that, 10));

                    mslinearLayout.setLayoutParams(layoutParams);
                    scrollView.addView(mslinearLayout);
                    TextView textView = new TextView(that);

                    // 更新内容中的图片需联网加载，放在子线程中解析
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Spanned spannedText = Html.fromHtml(JO.getString("content"), HtmlImageGetter(), null);
                            that.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText(spannedText);
                                    mslinearLayout.addView(textView);
                                    linearLayout.addView(scrollView);
                                    promptDialog.dismiss();
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(that, 6);//设置背景风格
                                        builder.setTitle(that.getString(R.string.UpdateCheckTips) + VersionNumber + " --> " + JO.getString("number") + ")");
                                        builder.setCancelable(false);
                                        builder.setView(linearLayout);
                                        builder.setPositiveButton(that.getString(R.string.UpdateButton), (dialog, which) -> {

                                            String UrlStr = JO.getString("complete_package");
                                            if (UrlStr == null || UrlStr.equals("")) {
                                                new Handler(Looper.getMainLooper()).post(() -> {
                                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(that, 6);//设置背景风格
                                                    builder1.setTitle(that.getString(R.string.Tips));
                                                    builder1.setMessage("未设置完整包更新地址");
                                                    builder1.setCancelable(false);
                                                    builder1.setPositiveButton(that.getString(R.string.OKAY), (dialog2, which2) -> {
                                                        dialog2.dismiss();
                                                        System.exit(0);
                                                    });

                                                    AlertDialog dialog2 = builder1.create();
                                                    dialog2.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                                    dialog2.show();
                                                });
                                            } else {
                                                Uri uri = Uri.parse(UrlStr);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                that.startActivity(intent);
                                            }
                                        });

                                        AlertDialog dialog = builder.create();
                                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                        dialog.show();
                                    });
                                }
                            });

                        }
                    }).start();

                } else {
                    new Handler(Looper.getMainLooper()).post(promptDialog::dismiss);
                    UpdateCheckStatusComplete = true;
                }

            }

        }).start();
    }

    static Html.ImageGetter HtmlImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                try {
                    InputStream is = (InputStream) new URL(url).getContent();
                    Drawable d = Drawable.createFromStream(is, "src");
                    is.close();
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }

    //登录点击事件
    private View.OnClickListener click = v ->

    {
        if (!UpdateCheckStatusComplete) {
            Toast.makeText(that, getString(R.string.Failureprompt), Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断是否在运行CF
        if (Tools.isProcessRunning("CF")) {
            Toast.makeText(that, getString(R.string.isRunCFText), Toast.LENGTH_SHORT).show();
            return;
        }
        String user = userEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String androidId = Utils.getAndroidID();

        getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("user", user).apply();
        getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("password", pwd).apply();

        PromptDialog promptDialog = new PromptDialog(that);
        promptDialog.showLoading(getString(R.string.Authorizing));

        new Thread(() -> {

            SuperJNI.setParam(user, pwd, androidId);
            String result = SuperJNI.userLogin("FUCKYOU");
            System.out.println("userLogin:" + result);
            runOnUiThread(() -> {
                if ("FUCKYOU".equals(result)) {
                    JSONObject userInfo = JSON.parseObject(SuperJNI.getUserInfo()).getJSONObject("data").getJSONObject("userInfo");

                    UseData.setServerDEBUG(userInfo.getJSONObject("private_data").getString("DEBUG_MODE"));
                    UseData.setName(userInfo.getString("account"));
                    UseData.setUseravatar(userInfo.getString("avatar"));
                    UseData.setUserID(userInfo.getString("id"));
                    promptDialog.dismiss();
                    startActivity(PersonalActivity.class);
                } else {

                    promptDialog.showWarnAlert(result,
                            new PromptButton(getString(R.string.OKAY), v1 -> {
                                promptDialog.dismiss();
                            }));

                }
            });

        }).start();
    };


}
