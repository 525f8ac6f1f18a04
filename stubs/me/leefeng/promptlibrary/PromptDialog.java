// Stand-in for the outside prompt library that no registry serves: plain Android dialogs.

package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;

public class PromptDialog {
    private final Activity activity;
    private AlertDialog shown;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        show(new AlertDialog.Builder(activity).setMessage(text));
    }

    public void showWarnAlert(String text, PromptButton button) {
        show(new AlertDialog.Builder(activity).setMessage(text)
                .setPositiveButton(button.text, (dialog, which) -> button.listener.onClick(button)));
    }

    public void dismiss() {
        if (shown != null) {
            shown.dismiss();
        }
    }

    private void show(AlertDialog.Builder builder) {
        dismiss();
        shown = builder.setCancelable(false).show();
    }
}
