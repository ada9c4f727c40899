/*
 * Activity that loads report options for the user id passed in its intent, lets the person pick
 * one reason, and submits it. onCreate reads the "userID" extra, sets up the list and observes a
 * ReportOptionsResource with reportOptionsObserver. onReasonChecked keeps one selected group and
 * reason pair, then hands the options to the adapter with submitting enabled. onSubmit resolves
 * that pair to a reason id and observes a ReportUserResource with reportUserObserver. reportData
 * and reposUserAdapter are lateinit, so they must be assigned before either callback runs.
 */
package me.evtelor.app.views.report

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ble.scan.ViewUtils
import app.data.repository.ReportOptionsResource
import app.data.repository.ReportUserResource
import app.report.ReportActions
import app.report.ReportOptionsAdapter
import app.report.ReportOptionsCallback
import app.report.ReportThanksCallback
import app.report.ReportUserViewModel
import app.ui.LoadingDialogActivity

import kotlin.LazyThreadSafetyMode

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.ReportData
import me.evtelor.app.data.network.model.ReportOptions

class ReportUser : LoadingDialogActivity(), ReportActions {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access has to come from a single
     * thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(this, ReportUserViewModel::class, null, null)
    }
    private val reportUserObserver = ReportThanksCallback(this)
    private val reportOptionsObserver = ReportOptionsCallback(this)
    /**
     * A value of -1 in this field or selectedReason means nothing is selected yet.
     */
    private var selectedGroup: Int = -1
    private var selectedReason: Int = -1
    lateinit var reportData: ReportOptions
    var userId: Long = -1
    lateinit var reposUserAdapter: ReportOptionsAdapter

    override fun onHomeClick() {
        onBackPressed()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onSubmit() {
        // For example, selectedGroup 1 and selectedReason 2 picks the third reason of the second
        // item; the item at that position has to be a ReportData or the cast throws.
        val reasonId =
            (reportData.data.items[selectedGroup] as ReportData).reasons[selectedReason].id
        val checkRepository = viewModel.reportUserRepository
        val checkCall =
            ReportUserResource(checkRepository, userId, reasonId, checkRepository.appExecutors)
        // The observer is attached only while this LiveData has none.
        if (checkCall.asLiveData().hasActiveObservers().not()) {
            checkCall.asLiveData().observe(this, reportUserObserver)
        }
    }

    override fun onReasonChecked(group: Int, item: Int) {
        // The previous check is cleared first, so at most one reason stays checked across all
        // groups.
        if (selectedGroup != -1 && selectedReason != -1) {
            (reportData.data.items[selectedGroup] as ReportData).reasons[selectedReason].isChecked =
                false
        }
        selectedGroup = group
        selectedReason = item
        (reportData.data.items[group] as ReportData).reasons[item].isChecked = true

        reposUserAdapter.reportOptions = reportData
        reposUserAdapter.notifyDataSetChanged()

        reposUserAdapter.submitEnabled = true
        reposUserAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_user)

        val heading = findViewById<EvtelorAppBar>(R.id.reportUserAppBar)
        heading.setupAppBarListener(this)

        // userId stays -1 when the extra is absent.
        userId = intent.getLongExtra("userID", -1L)
        val itemLayoutDetails = findViewById<RecyclerView>(R.id.reportDetails)
        itemLayoutDetails.layoutManager = LinearLayoutManager(context)

        val repository = viewModel.reportUserRepository
        ReportOptionsResource(repository, MutableLiveData<ReportOptions>(), repository.appExecutors)
            .asLiveData().observe(this, reportOptionsObserver)
    }
}
