package io.game.kernel.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** What a screen shows, and waiting for the screens' threads. */
public class Screen {

    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out + dialog();
    }

    /** The texts of the dialog that is open, or "". */
    public static String dialog() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n[dialog]");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("\n").append(shown);
            }
        }
        if (view instanceof TapTargetView) {
            try {
                out.append("\n[tutorial] ").append(field(TapTargetView.class, "title").get(view))
                        .append(": ").append(field(TapTargetView.class, "description").get(view));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The newest tutorial step shown, or null. */
    public static TapTargetView tutorial(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TapTargetView step = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                step = (TapTargetView) decor.getChildAt(i);
            }
        }
        return step;
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Taps the target of each tutorial step in turn, as the user does. */
    public static void tapThroughTutorial(Activity activity, int steps) throws Exception {
        Field listener = field(TapTargetView.class, "listener");
        for (int i = 0; i < steps; i++) {
            TapTargetView step = tutorial(activity);
            ((TapTargetView.Listener) listener.get(step)).onTargetClick(step);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
