/*
 * Reacts to each state of the country code request on CountryCodeActivity. A loading state blocks
 * outside touches and shows a loading dialog. An error dismisses the dialog and logs the error
 * code and message. A success with data stores the response on the activity, builds a new adapter
 * over its item list, attaches it to the list view and then dismisses the dialog. A null resource
 * or any other status leaves the screen unchanged.
 */
package app.countrycode;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadingDialogActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.CountryCode;
import me.evtelor.app.data.network.model.CountryCodeResponse;
import me.evtelor.app.data.network.model.Item;
import me.evtelor.app.views.contrycode.CountryCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CountryCodeObserver implements Observer {
    public final CountryCodeActivity activity;

    public CountryCodeObserver(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        CountryCodeActivity activity = this.activity;
        Resource resource = (Resource) value;
        int flag = CountryCodeActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (resource != null) {
            // Status ordinals: 0 success, 1 error, 8 loading
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 8) {
                        // Outside touches are blocked before the loading dialog appears, so the
                        // user cannot leave mid-request.
                        app.ui.helpers.ActivityHelper.disableOutsideTouch(activity);
                        // Default-argument form of showLoadingDialog
                        LoadingDialogActivity.showLoadingDialogWithDefaults(activity, false, 1, null);
                        timber.log.Timber.d("Loading");
                    }
                } else {
                    activity.dismissDialog();
                    timber.log.Timber.Tree tree = timber.log.Timber.asTree();
                    tree.d("Error ===> " + resource.getErrorCode()); tree.d("failed " + resource.getMessage());
                }
            } else if (resource.getData() != null) {
                CountryCodeResponse response = (CountryCodeResponse) resource.getData();
                // The response is kept on the activity even when its nested data or item list is
                // null; in that case only the adapter step below is skipped.
                activity.countryCodeResponse = response;
                if (response != null) {
                    Item data = response.getData();
                    if (data != null) {
                        ArrayList<CountryCode> items = data.getItem();
                        if (items != null) {
                            // Each successful result builds a fresh inner-class adapter that
                            // replaces any earlier one rather than updating it.
                            activity.adapter = activity.new CountryCodeAdapter(items);
                            final RecyclerView list = ((RecyclerView) activity.findViewById(R.id.countryCodeList));
                            list.setAdapter(activity.adapter);
                        }
                    }
                }
                // The dialog is dismissed only after the list has its adapter, so the loading
                // state covers the list being filled.
                activity.dismissDialog();
                timber.log.Timber.d(Intrinsics.stringPlus("Success ", resource.getData()));
            }
        }

    }
}
