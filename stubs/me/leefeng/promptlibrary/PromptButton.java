// Stand-in for the outside prompt library's button: a text and what a tap on it runs.

package me.leefeng.promptlibrary;

public class PromptButton {
    final String text;
    final Listener listener;

    public interface Listener {
        void onClick(PromptButton button);
    }

    public PromptButton(String text, Listener listener) {
        this.text = text;
        this.listener = listener;
    }
}
