/*
 * Sets a captured CountryCodeResponse on a MutableLiveData supplied by the caller. setValue must
 * be called on the main thread, and the raw field type means the LiveData's element type is not
 * checked at compile time.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.CountryCodeResponse;

public final class CountryCodeTask
implements Runnable {
    public final MutableLiveData callbackData;
    public final CountryCodeResponse item;

    public CountryCodeTask(MutableLiveData mutableLiveData, CountryCodeResponse countryCodeResponse) {
        this.callbackData = mutableLiveData;
        this.item = countryCodeResponse;
    }

    @Override
    public final void run() {
        MutableLiveData callbackData = this.callbackData;
        CountryCodeResponse item = this.item;
        callbackData.setValue(item);
    }
}
