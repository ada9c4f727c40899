/*
 * Maps a search string to a LiveData of GIF results from the view model's network repository. A
 * null or empty input selects a fixed trending-GIFs request; any other input is passed on
 * unchanged as the request.
 */
package app.chat.adapter;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.GiphyModel;

public final class GiphyLoadFunction implements Function {
    public final ChatViewModel viewModel;

    public GiphyLoadFunction(ChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object input) {
        ChatViewModel chatViewModel = viewModel;
        String it = (String) input;
        LiveData<Resource<GiphyModel>> result;
        // TextUtils.isEmpty treats both null and an empty string as empty, so a cleared search
        // falls back to the trending list.
        if (TextUtils.isEmpty(it)) {
            timber.log.Timber.d("Giphy API is called");
            result = chatViewModel.networkRepository.loadGiphyMedias("https://api.giphy.com/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY&limit=25&rating=g");
        } else {
            timber.log.Timber.d("input " + it);
            // The input is handed over as is, so the caller must supply exactly what
            // loadGiphyMedias expects as a request.
            result = chatViewModel.networkRepository.loadGiphyMedias(it);
        }
        return result;
    }
}
