/*
 * Checks the conversation's GIF search path through ChatViewModel against the backend that
 * startBackend serves, using the app's own NetworkBuilder service. Setting filterText makes
 * giphyResults load, and settle waits for its result. A full search URL with limit 5 returns five
 * GIFs whose links point at the backend's gifs/img path. An empty text loads the trending list
 * instead.
 */
package app.chat.adapter

import android.app.Application
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.MessageThreadRepository
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.NetworkRepository
import me.evtelor.app.data.network.model.GiphyModel
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.settle
import me.evtelor.app.data.network.startBackend
import me.evtelor.app.enum_.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The GIF job of a conversation: typed search text goes through the chat view model to the GIF search. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the URLs.
@Config(application = Application::class, instrumentedPackages = ["me.evtelor.gifsearch"])
class GifSearchJobTest {
    companion object {
        /**
         * Started once when the class loads, before NetworkConfig reads its URLs.
         */
        val backend = startBackend(gifs = true)
    }

    @Test
    fun searchTextLoadsGifPages() {
        // Prepares the network client before any request is made.
        readyClient()
        val app = RuntimeEnvironment.getApplication()
        val executors = AppExecutors()
        val api = NetworkBuilder.INSTANCE.apiService
        val prefs = SettingsPrefs(app)
        val viewModel = ChatViewModel(NetworkRepository(api, executors), prefs, MessageThreadRepository(api, executors, prefs))

        // The filter text is a complete search request URL, with query cat and limit 5.
        viewModel.filterText.value = "https://api.giphy.com/v1/gifs/search?api_key=k&q=cat&limit=5&offset=0&rating=g&lang=en"
        val first = settle<GiphyModel>(viewModel.giphyResults)
        assertEquals(Status.SUCCESS, first.status)
        // Five results, matching the limit in the request.
        assertEquals(5, first.data!!.giphyDataList.size)
        // The links point at the backend's own image path.
        assertTrue(first.data!!.giphyDataList[0].imageData.details.details.contains("gifs/img/"))

        // An empty query shows the trending GIFs instead.
        viewModel.filterText.value = ""
        val trending = settle<GiphyModel>(viewModel.giphyResults)
        assertEquals(Status.SUCCESS, trending.status)
        assertTrue(trending.data!!.giphyDataList.isNotEmpty())
    }
}
