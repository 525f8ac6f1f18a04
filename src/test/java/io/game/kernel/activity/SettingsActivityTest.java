package io.game.kernel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.game.kernel.R;

import io.game.kernel.entity.UseData;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, behind a login filled in as a good one does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void signIn() {
        UseData.setName("alice");
        UseData.setServerDEBUG("false");
        UseData.setDEBUG(false);
        UseData.setHideESP(false);
    }

    static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void personalPageShowsTheAccountAndOpensSettings() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("alice", ((TextView) personal.findViewById(R.id.account)).getText().toString());
        personal.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugBoxShowsForDebugAccountsAndUncheckingDeletesCF() throws Exception {
        assertEquals(View.GONE, start().findViewById(R.id.DEBUG_MODE).getVisibility());
        UseData.setServerDEBUG("true");
        UseData.setDEBUG(true);
        SettingsActivity activity = start();
        File cf = new File(activity.getFilesDir(), "CF");
        assertTrue(cf.createNewFile());
        CheckBox debug = activity.findViewById(R.id.DeBug);
        assertTrue(debug.isShown() && debug.isChecked());
        debug.performClick();
        assertFalse(cf.exists() || UseData.getDEBUG());
        assertFalse(LoginActivityTest.prefs().getBoolean("DeBug_Mode", true));
    }

    @Test
    public void hideBoxIsKeptAcrossStarts() throws Exception {
        start().findViewById(R.id.HideESP).performClick();
        UseData.setHideESP(false);
        LoginActivityTest.start();
        assertTrue(((CheckBox) start().findViewById(R.id.HideESP)).isChecked());
    }

    @Test
    public void configUploadSendsConfigOrLogAndShowsTheAnswer() throws Exception {
        SettingsActivity activity = start();
        Files.write(new File(activity.getFilesDir().getParentFile(), "Config.txt").toPath(), "aim=1".getBytes());
        activity.findViewById(R.id.ConfigUpload).performClick();
        Screen.until(() -> activity.getString(R.string.UploadConfigErrorTips).equals(ShadowToast.getTextOfLatestToast()));

        UseData.setServerDEBUG("true");
        UseData.setDEBUG(true);
        File log = new File(activity.getFilesDir(), "log.txt");
        Files.write(log.toPath(), "log".getBytes());
        SettingsActivity debug = start();
        assertEquals(activity.getString(R.string.UploadLog), ((TextView) debug.findViewById(R.id.ConfigUploadText)).getText().toString());
        debug.findViewById(R.id.ConfigUpload).performClick();
        Screen.until(() -> activity.getString(R.string.UploadLogErrorTips).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(log.exists());
    }

    @Test
    public void configLoadRefusalShowsTips() throws Exception {
        start().findViewById(R.id.ConfigLoad).performClick();
        Screen.until(() -> Screen.dialog().contains("Tips") && Screen.dialog().contains(LoginActivityTest.REFUSED));
    }

    @Test
    public void deleteConfigDeletesItOrSaysThereIsNone() throws Exception {
        SettingsActivity activity = start();
        activity.findViewById(R.id.DeleteConfig).performClick();
        Screen.until(() -> Screen.dialog().contains(activity.getString(R.string.DeleteConfigErrorTips)));

        File config = new File("/data/data/" + activity.getPackageName() + "/Config.txt");
        config.getParentFile().mkdirs();
        try {
            assertTrue(config.createNewFile());
            activity.findViewById(R.id.DeleteConfig).performClick();
            Screen.until(() -> activity.getString(R.string.DeleteConfigTips).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(config.exists());
        } finally {
            config.delete();
            config.getParentFile().delete();
        }
    }

    @Test
    public void firstStartTutorialRunsOnce() throws Exception {
        Screen.tapThroughTutorial(start(), 3);
        assertEquals(1, LoginActivityTest.prefs().getInt("UserTutorialSetting", 0));
    }
}
