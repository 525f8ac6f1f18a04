package io.game.kernel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.game.kernel.R;

import io.game.kernel.SuperJNI;
import io.game.kernel.entity.UseData;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static final String REFUSED = "Refused: the account server is not available";

    @Before
    public void reset() throws Exception {
        Screen.field(LoginActivity.class, "UpdateCheckStatusComplete").set(null, false);
        SuperJNI.versionCheck = null;
    }

    static LoginActivity start() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.until(() -> !Screen.dialog().contains("Please wait"));
        return activity;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start: the manifest's launcher activity, and what its screen shows. */
    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Screen.until(() -> Screen.dialog().isEmpty());
        System.out.println(Screen.texts(activity));
        assertTrue(activity instanceof LoginActivity);
        assertEquals(0.5f, activity.findViewById(R.id.login_user).getAlpha(), 0);
        assertTrue(Screen.texts(activity).contains("[tutorial] Register"));
    }

    @Test
    public void firstStartTutorialRunsOnce() throws Exception {
        LoginActivity activity = start();
        Screen.tapThroughTutorial(activity, 4);
        assertEquals(1, prefs().getInt("UserTutorialLogin", 0));
        assertNull(Screen.tutorial(start()));
    }

    @Test
    public void updateCheckMessageShowsAndStopsLogin() throws Exception {
        SuperJNI.versionCheck = "Server under maintenance";
        LoginActivity activity = start();
        Screen.until(() -> Screen.dialog().contains("Server under maintenance"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        ((EditText) activity.findViewById(R.id.user_edit)).setText("alice");
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText("secret");
        activity.findViewById(R.id.login_user).performClick();
        assertEquals(activity.getString(R.string.Failureprompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionListShowsUpdateDialogThatOpensThePackage() throws Exception {
        SuperJNI.versionCheck = "{\"count\":1,\"list\":[{\"force\":1,\"content\":\"<b>Faster login</b>\",\"number\":\"1.2.0\",\"complete_package\":\"https://example.com/k.apk\"}]}";
        LoginActivity activity = start();
        Screen.until(() -> Screen.dialog().contains("New version (1.1.5 --> 1.2.0)"));
        assertTrue(Screen.dialog().contains("Faster login"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/k.apk", opened.getDataString());
    }

    @Test
    public void emptyVersionListLetsLoginThrough() throws Exception {
        SuperJNI.versionCheck = "{\"count\":0,\"list\":[]}";
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.user_edit)).setText("alice");
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText("secret");
        activity.findViewById(R.id.login_user).performClick();
        Screen.until(() -> Screen.dialog().contains(REFUSED));
    }

    @Test
    public void updateWithoutPackageAddressSaysSo() throws Exception {
        SuperJNI.versionCheck = "{\"count\":1,\"list\":[{\"force\":0,\"content\":\"new\",\"number\":\"1.2.0\",\"complete_package\":\"\"}]}";
        LoginActivity activity = start();
        Screen.until(() -> Screen.dialog().contains("1.2.0"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Screen.until(() -> Screen.dialog().contains("未设置完整包更新地址"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginIsInertUntilBothFieldsAreFilled() throws Exception {
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.user_edit)).setText("alice");
        assertFalse(activity.findViewById(R.id.login_user).performClick());
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText("secret");
        assertEquals(1f, activity.findViewById(R.id.login_user).getAlpha(), 0);
        assertTrue(activity.findViewById(R.id.login_user).performClick());
    }

    @Test
    public void loginSavesAccountAndShowsTheServersAnswer() throws Exception {
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.user_edit)).setText("alice");
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText("secret");
        activity.findViewById(R.id.login_user).performClick();
        Screen.until(() -> Screen.dialog().contains(REFUSED));
        assertNull(shadowOf(activity).getNextStartedActivity());
        LoginActivity next = start();
        assertEquals("alice", ((EditText) next.findViewById(R.id.user_edit)).getText().toString());
        assertEquals("secret", ((EditText) next.findViewById(R.id.pwd_edit)).getText().toString());
    }

    @Test
    public void loginIsRefusedWhileCFRuns() throws Exception {
        File cf = new File(Files.createTempDirectory("cf").toFile(), "CF");
        cf.getParentFile().deleteOnExit();
        cf.deleteOnExit();
        Files.copy(new File("/bin/sleep").toPath(), cf.toPath());
        cf.setExecutable(true);
        Process process = new ProcessBuilder(cf.getPath(), "30").start();
        try {
            Thread.sleep(200);
            LoginActivity activity = start();
            ((EditText) activity.findViewById(R.id.user_edit)).setText("alice");
            ((EditText) activity.findViewById(R.id.pwd_edit)).setText("secret");
            activity.findViewById(R.id.login_user).performClick();
            assertEquals(activity.getString(R.string.isRunCFText), ShadowToast.getTextOfLatestToast());
        } finally {
            process.destroy();
        }
    }

    /** Opens the recharge or register dialog, fills its two fields and submits them. */
    static void submit(LoginActivity activity, int entry, int first, int second, String a, String b) {
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(first)).setText(a);
        ((EditText) dialog.findViewById(second)).setText(b);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** An empty field shows emptyTips; two filled ones reach the server, whose answer shows. */
    static void needsBothFieldsAndShowsTheServersAnswer(int entry, int first, int second, int emptyTips) throws Exception {
        LoginActivity activity = start();
        submit(activity, entry, first, second, "alice", "");
        assertEquals(activity.getString(emptyTips), ShadowToast.getTextOfLatestToast());
        submit(activity, entry, first, second, "alice", "secret");
        Screen.until(() -> Screen.dialog().contains(REFUSED));
    }

    @Test
    public void rechargeNeedsBothFieldsAndShowsTheServersAnswer() throws Exception {
        needsBothFieldsAndShowsTheServersAnswer(R.id.recharge, R.id.re_account, R.id.re_card, R.string.Rechargeempty);
    }

    @Test
    public void registerNeedsBothFieldsAndShowsTheServersAnswer() throws Exception {
        needsBothFieldsAndShowsTheServersAnswer(R.id.enroll, R.id.et_enusername, R.id.et_enpwd, R.string.Accountpasswordempty);
    }

    @Test
    public void chosenServerLineIsKept() throws Exception {
        LoginActivity activity = start();
        activity.findViewById(R.id.server_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, UseData.getServerLink());
        assertEquals(0, prefs().getInt("server", 1));
        assertEquals(activity.getString(R.string.ServerLinesucceed), ShadowToast.getTextOfLatestToast());
    }
}
