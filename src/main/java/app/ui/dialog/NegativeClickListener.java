/*
 * Forwards a click on the dialog's second button to its negative listener, passing along the
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {

    public final TwoButtonDialog helper;


    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing.
        if (helper.negativeListener != null)
            helper.negativeListener.onButtonClick(helper);
    }

    public NegativeClickListener(TwoButtonDialog helper) {
        this.helper = helper;
    }
}
