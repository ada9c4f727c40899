/*
 * Handles a tap on one country code row by handing the chosen dial code and its ISO code back to
 * the screen that opened the picker, then hiding the search keyboard and closing the picker.
 */
package app.countrycode;

import android.content.Intent;
import android.view.View;

import app.ble.scan.ViewUtils;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.data.network.model.CountryCode;
import me.evtelor.app.views.contrycode.CountryCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CountryCodeClickListener implements View.OnClickListener {
    public final CountryCode countryCode;

    public final CountryCodeActivity activity;

    @Override
    public final void onClick(View view) {
        CountryCode data = this.countryCode;
        CountryCodeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        intent.putExtra("countryCode", data.getCountryCode());
        intent.putExtra("countryCodeIso", data.getIsoCode());
        // -1 is Activity.RESULT_OK, so the caller reads a successful pick from the "countryCode"
        // and "countryCodeIso" extras.
        activity.setResult(-1, intent);
        // The keyboard is hidden while the app bar's search view still exists, before finish()
        // tears the screen down.
        ViewUtils.hideKeyboard(((EvtelorAppBar) activity.findViewById(R.id.appBar)).getSearchView());
        activity.finish();
    }

    public CountryCodeClickListener(CountryCode countryCode, CountryCodeActivity activity) {
        this.countryCode = countryCode;
        this.activity = activity;
    }
}
