/*
 * Lets the user pick a country calling code from a list loaded through CountryCodeResource and
 * delivered to CountryCodeObserver. The adapter field holds the list on screen and
 * countryCodeResponse holds the full response. Search text filters that full response by country
 * name into a new list for the adapter. The app bar menu toggles a search mode tracked by
 * isSearching; back first leaves search mode, then finishes with RESULT_OK. Tapping a row hands
 * its CountryCode to CountryCodeClickListener.
 */
package me.evtelor.app.views.contrycode

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.LoadingDialogActivity
import app.data.repository.CountryCodeResource
import app.countrycode.CountryCodeClickListener
import app.countrycode.CountryCodeObserver
import app.countrycode.CountryCodeViewModel
import app.ble.scan.ViewUtils
import androidx.lifecycle.MutableLiveData
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.CountryCode
import me.evtelor.app.data.network.model.CountryCodeResponse

class CountryCodeActivity : LoadingDialogActivity() {

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(
            this,
            CountryCodeViewModel::class,
            null,
            null
        )
    }

    /**
     * True while the app bar search field is open; it is flipped by onOptionMenuClick, cleared by
     * onBackPressed, and decides what back does.
     */
    var isSearching = false

    @JvmField var adapter: CountryCodeAdapter? = null
    @JvmField var countryCodeResponse: CountryCodeResponse? = null
    companion object {
        const val DEFAULT_FLAG = 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSearchTextChanged(query: String) {
        timber.log.Timber.d("onSearchQueryChange ==========> ")
        if (query.isEmpty()) {
            countryCodeResponse?.data?.item?.let {
                adapter?.countryCodeData = it
                adapter?.notifyDataSetChanged()
            }
            return
        }
        val filteredList = ArrayList<CountryCode>()
        countryCodeResponse?.data?.item?.let {
            for (countryCode in it) {
                val countryName = countryCode.countryName.lowercase()
                if (countryName.contains(query.lowercase())) {
                    filteredList.add(countryCode)
                }
            }
        }
        adapter?.countryCodeData = filteredList
        adapter?.notifyDataSetChanged()
    }

    /**
     * Home goes through the same two-step back handling as the system back key.
     */
    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    /**
     * Back takes two steps while searching: the first only hides the search field, and the next
     * sets RESULT_OK with empty countryCode and countryCodeIso extras and closes the screen.
     */
    override fun onBackPressed() {
        if (isSearching) {
            findViewById<EvtelorAppBar>(R.id.appBar).hideSearch()
            isSearching = false
        } else {
            val returnIntent = Intent()
            returnIntent.putExtra("countryCode", "")
            returnIntent.putExtra("countryCodeIso", "")
            setResult(RESULT_OK, returnIntent)
            ViewUtils.hideKeyboard(findViewById<EvtelorAppBar>(R.id.appBar).searchView)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_code)
        // setContentView must run first so these findViewById lookups find the list and the app
        // bar.
        findViewById<RecyclerView>(R.id.countryCodeList).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        findViewById<EvtelorAppBar>(R.id.appBar).setupAppBarListener(this)

        val repository = viewModel.repository
        val result = MutableLiveData<CountryCodeResponse>()
        // The load result is observed with this activity's lifecycle, so CountryCodeObserver
        // receives updates only while the activity is started and is removed when it is destroyed.
        CountryCodeResource(repository, result, repository.appExecutors).asLiveData()
            .observe(this, CountryCodeObserver(this))
    }


    /**
     * Binds countryCodeData directly; callers replace the list and call notifyDataSetChanged
     * themselves, as onSearchTextChanged does.
     */
    inner class CountryCodeAdapter(var countryCodeData: ArrayList<CountryCode>) :
        RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder>() {

        var countryCodes: ArrayList<CountryCode> = ArrayList()

        override fun getItemCount() = countryCodeData.size

        override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
            val countryCode = countryCodeData[position]
            holder.countryNameView.text = countryCode.countryName
            // The view with id countryCode shows isoCode, while callerCodeNo shows the countryCode
            // field.
            holder.isoCodeView.text = countryCode.isoCode
            holder.callerCodeView.text = countryCode.countryCode
            // A new click listener is set on every bind, so a recycled row always reports the
            // CountryCode it currently shows.
            holder.itemView.setOnClickListener(
                CountryCodeClickListener(countryCode, this@CountryCodeActivity)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
            val view =
                LayoutInflater.from(this@CountryCodeActivity)
                    .inflate(R.layout.country_code_item, parent, false)
            return CountryCodeViewHolder(view)
        }

        inner class CountryCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val countryNameView: TextView = itemView.findViewById(R.id.countryName)
            val isoCodeView: TextView = itemView.findViewById(R.id.countryCode)
            val callerCodeView: TextView = itemView.findViewById(R.id.callerCodeNo)
        }

    }

    /**
     * Toggles search mode: opening shows the field and keyboard, closing hides both, and
     * isSearching is flipped last to match.
     */
    override fun onOptionMenuClick() {
        if (!isSearching) {
            findViewById<EvtelorAppBar>(R.id.appBar).showSearch()
            ViewUtils.showKeyboard(this)
        } else {
            findViewById<EvtelorAppBar>(R.id.appBar).hideSearch()
            ViewUtils.hideKeyboard(findViewById<EvtelorAppBar>(R.id.appBar).searchView)
        }
        isSearching = !isSearching
    }

}
