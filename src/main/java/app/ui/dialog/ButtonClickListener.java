/*
 * Callback for one button of a two-button dialog, receiving the dialog itself.
 */
package app.ui.dialog;

public interface ButtonClickListener {
    void onButtonClick(TwoButtonDialog dialog);
}
