/*
 * Builds a dialog from the two-button layout with a title, a subtitle and two buttons. Button
 * clicks go through listeners that read positiveListener and negativeListener when clicked.
 * Callers set listeners and flags on the public fields before show(), which copies over the
 * alternate-named listeners and decides whether the second button appears.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import me.evtelor.app.R;

public class TwoButtonDialog {


    public TextView titleView;
    public TextView subtitleView;

    public TextView okButton;
    public TextView noButton;
    // The same two buttons under the names the screens use.
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView primaryButton;
    public TextView secondaryButton;
    public TextView confirmButton;
    public TextView cancelButton;
    public Dialog alertDialog;
    // Listeners and the second button's flag as some screens set them; show() hands them on.
    public ButtonClickListener cancelListener;
    public ButtonClickListener confirmListener;
    public boolean showConfirmButton;

    public View separator;

    public ButtonClickListener positiveListener;

    public ButtonClickListener negativeListener;
    /**
     * Unless this is true when show() runs, either set directly or through showConfirmButton, the
     * second button and the separator are hidden.
     */
    public boolean buttonsHidden = false;

    public Dialog dialog;

    public void show() {
        // cancelListener replaces positiveListener for the first button and confirmListener
        // replaces negativeListener for the second, matching cancelButton being okButton and
        // confirmButton being noButton.
        if (cancelListener != null) positiveListener = cancelListener;
        if (confirmListener != null) negativeListener = confirmListener;
        // Neither the flag nor the visibility is reset here, so once the second button is hidden
        // it stays gone on later show() calls.
        if (showConfirmButton) buttonsHidden = true;
        if (!buttonsHidden) {
            noButton.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }
        dialog.show();
    }

    public TwoButtonDialog(Context context, String title, String subtitle, boolean okIsBold, Typeface noTypeface, boolean isOutsideCancelable) {

        int view = R.layout.alerts_two_buttons;

        dialog = new Dialog(context);

        dialog.setContentView(view);

        // getWindow() can return null, so the styling is skipped rather than failing.
        if (dialog.getWindow() != null) {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.25f);

            dialog.getWindow().setNavigationBarColor(Color.BLACK);
            dialog.getWindow().setStatusBarColor(Color.BLACK);
        }

        titleView = dialog.findViewById(R.id.title);
        subtitleView = dialog.findViewById(R.id.subtitle);

        okButton = dialog.findViewById(R.id.dialogButtonOK);
        noButton = dialog.findViewById(R.id.dialogButtonNO);
        // Each alias field points at one of the same two views, so a change made through one name
        // shows through all of them.
        positiveButton = primaryButton = okButton;
        negativeButton = secondaryButton = noButton;
        confirmButton = noButton;
        cancelButton = okButton;
        alertDialog = dialog;

        separator = dialog.findViewById(R.id.separator);

        dialog.setCancelable(isOutsideCancelable);

        titleView.setText(title);
        subtitleView.setText(subtitle);

        if (okIsBold) {
            okButton.setTypeface(ResourcesCompat.getFont(context, R.font.rubik_medium));


        } else {
            okButton.setTypeface(ResourcesCompat.getFont(context, R.font.rubik_regular));
        }

        // The listeners keep this dialog and read its listener fields on each click, so listeners
        // set after construction still take effect.
        okButton.setOnClickListener(new PositiveClickListener(this));
        noButton.setOnClickListener(new NegativeClickListener(this));
    }
}
