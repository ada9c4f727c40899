/*
 * When invoked, posts an IndexedTimestamp built from 1 and the reported user's id to the default
 * EventBus. It then finishes the report screen, returning RESULT_OK with a true "shouldClose"
 * extra.
 */
package me.evtelor.app.views.report

import android.app.Activity
import android.content.Intent
import app.models.IndexedTimestamp

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ReportUserCloseAction(private val reportUser: ReportUser) : () -> Unit {

    override fun invoke() {
        EventBus.getDefault().post(IndexedTimestamp(1, reportUser.userId))
        Timber.d("isUserReported true")
        val intent = Intent()
        intent.putExtra("shouldClose", true)
        reportUser.setResult(Activity.RESULT_OK, intent)
        reportUser.finish()
    }
}
