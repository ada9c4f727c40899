/*
 * Closes FeedbackActivity by invoking its onBackPressed.
 */
package me.evtelor.app.views.feedback

class SubmitWindowAction(private val activity: FeedbackActivity): Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
