/*
 * Forwards a click on the dialog's first button to its positive listener, passing along the
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

public class PositiveClickListener implements View.OnClickListener {

    public final TwoButtonDialog helper;


    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing.
        if (helper.positiveListener != null)
            helper.positiveListener.onButtonClick(helper);
    }

    public PositiveClickListener(TwoButtonDialog helper) {
        this.helper = helper;
    }
}
