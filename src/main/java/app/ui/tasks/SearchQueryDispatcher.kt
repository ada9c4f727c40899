package app.ui.tasks

import me.evtelor.app.customview.EvtelorAppBar

/**
 * Delivers the appBar's current search-box text to its registered
 * listener as a trimmed string.
 */
class SearchQueryDispatcher(
    val appBar: EvtelorAppBar,
) : Runnable {

    override fun run() {
        appBar.apply {
            // Nothing is sent when listener is null. Whitespace-only input arrives as "".
            listener?.onSearchTextChanged(
                searchBox.text.toString().trim(),
            )
        }
    }
}
