/*
 * Handles the keyboard action on the GIF search field. A submit-like action hides the soft
 * keyboard and runs the activity's GIF search, and any other action is left to the default
 * handling.
 */
package app.chat.adapter

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import me.evtelor.app.R
import me.evtelor.app.views.chat.individualthread.ChatActivity

class ChatEditorActionListener(private val activity: ChatActivity) : TextView.OnEditorActionListener {

  override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    val chatActivity = activity

    // IME_NULL is the action id reported for an Enter key. Returning true consumes the action,
    // while false lets the TextView apply its default behaviour.
    return if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
      val imm = chatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      val searchBar: EditText = chatActivity.findViewById(R.id.gifContent)
      // The keyboard is hidden through the window token of the gifContent view, which is looked up
      // in the activity's layout.
      imm.hideSoftInputFromWindow(searchBar.windowToken, 0)
      chatActivity.searchGifs()
      true
    } else {
      false
    }
  }
}
