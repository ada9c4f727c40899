/*
 * Collects a mobile number with a country code and, by navigation mode, either requests a password
 * reset for it or submits it as the account's mobile number. In "addMobileNoSetting" mode the view
 * is prefilled from the arguments when both codes are given, and it reports changes through the
 * CountryCodeListener callbacks, where a changed, valid number starts an availability check. In
 * other modes a TextWatcher stores each edit in the view model and sets nextEnabledLiveData, which
 * MobileNextButtonObserver applies to the button. Activity results are forwarded to the number
 * view. Every request sends the number together with the view's ISO country value, and each
 * LiveData result goes to a dedicated observer.
 */
package me.evtelor.app.views.accountrecovery

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.accountrecovery.observers.AccountRecoveryViewModel
import app.accountrecovery.observers.MobileNextButtonObserver
import app.accountrecovery.observers.MobileNoRecoveryFragmentArgs
import app.accountrecovery.observers.MobileNumberStateObserver
import app.accountrecovery.observers.MobileRecoveryResultObserver
import app.accountrecovery.observers.MobileVerificationResultObserver
import app.ble.scan.ViewUtils
import app.ui.LoadingDialogFragment
import android.widget.Button
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.R
import me.evtelor.app.customview.MobileNumberView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MobileNoRecoveryFragment: LoadingDialogFragment(), View.OnClickListener, TextWatcher,
    MobileNumberView.CountryCodeListener {

    private val viewModel: AccountRecoveryViewModel by viewModel()
    /**
     * Each getter looks the view up through requireView(), so these are usable only while the
     * fragment's view exists.
     */
    private val nextButton get() = requireView().findViewById<Button>(R.id.nextButton)
    private val appBar get() = requireView().findViewById<EvtelorAppBar>(R.id.appBar)
    private val mobileNoView get() = requireView().findViewById<MobileNumberView>(R.id.mobileNoView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        nextButton.setOnClickListener(this)
        // The number view receives the hosting activity; results of activities started for this
        // fragment come back through onActivityResult below.
        mobileNoView.setActivity(requireActivity())
        appBar.setupAppBarListener(this)

        if(navArgs.mode == "addMobileNoSetting") {
            nextButton.text = "Save"
            // Enabled up front so the prefilled number can be saved without edits.
            nextButton.isEnabled = true
            appBar.setTitle(resources.getString(R.string.mobile_no_title))
            // Both codes must be non-empty; if either is missing, the number itself is not
            // restored either.
            if( navArgs.isoCode.isNotEmpty() && navArgs.countryCode.isNotEmpty() ){
                mobileNoView.setCountryCodeValues(navArgs.isoCode, navArgs.countryCode)
                mobileNoView.view.setText(navArgs.mobileNo)
            }
            mobileNoView.setListener(this)
        } else {
            val hint = resources.getString(R.string.mobile_no_title_2)
            mobileNoView.setHint(hint)
            // Only outside the setting mode does typing reach onTextChanged and, through it,
            // nextEnabledLiveData.
            mobileNoView.view.addTextChangedListener(this)
        }

        viewModel.nextEnabledLiveData.observe(viewLifecycleOwner, MobileNextButtonObserver(this))

    }

    override fun onHomeClick() {
        super.onHomeClick()
        requireActivity().onBackPressed()
    }

    /**
     * Every change disables the button. An error shows only for a non-empty invalid number, so an
     * empty field shows none.
     */
    override fun onPhoneNumberChanged(content: String) {
        nextButton.isEnabled = false
        if (ViewUtils.isValidMobileNumber(content)) {
            mobileNoView.hideError()
        } else {
            if (content.isNotEmpty()) {
                mobileNoView.setErrorText(requireContext().getString(R.string.mobile_no_invalid))
            } else {
                mobileNoView.hideError()
            }
        }
    }

    override fun onCountryCodeChanged(content: String) {
        // Example: with navArgs.mobileNo "5551234" and content "5551234", verified true hides the
        // error and disables the button, and verified false enables it. With both values empty,
        // the button is left as it is.
        if ( navArgs.mobileNo != content ){
            if (ViewUtils.isValidMobileNumber(content)) {
                // The check uses mobileNoView.content and its ISO value rather than the callback
                // argument; MobileNumberStateObserver handles the result.
                mobileNoView.setProgress(true)
                val mobile = mobileNoView.content
                val isoCode = mobileNoView.countryCodeISOValue
                viewModel.availabilityRepository.checkAvailability("mobile", mobile, isoCode).observe(
                    this@MobileNoRecoveryFragment,
                    MobileNumberStateObserver(this)
                )
                mobileNoView.hideError()
            } else {
                if (content.isNotEmpty()) {
                    mobileNoView.setErrorText(
                        requireContext().getString(
                            R.string.mobile_no_invalid
                        )
                    )
                } else {
                    mobileNoView.hideError()
                }
            }
        } else {
            if ( navArgs.verified && navArgs.mobileNo == content ){
                mobileNoView.hideError()
                nextButton.isEnabled = false
            } else if( content.isNotEmpty()){
                nextButton.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val numberView = mobileNoView
        // Removes the number view's pending timeoutTask from its handler so it does not fire after
        // the view is torn down.
        numberView.handler.removeCallbacks(numberView.timeoutTask)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult mobileNoView ====> called ")
        // Only the request code and data are passed on; resultCode is not forwarded.
        mobileNoView.handleCountryCodeResult(
            requestCode, data
        )
    }


    companion object {
        const val NO_FLAGS = 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Stores the text in mobileMessageLiveData first, then derives button enablement from that
     * stored value.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val mobileData = mobileNoView.content
        viewModel.mobileMessageLiveData.value = mobileData
        viewModel.nextEnabledLiveData.value = ViewUtils.isValidMobileNumber(viewModel.mobileMessageLiveData.value)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mobile_no_recovery, container, false)
    }

    override fun onClick(view: View?) {

        // Both branches read the number and ISO value at tap time; "recovery" sends a reset, and
        // any other mode sends an update.
        if(navArgs.mode == "recovery") {
            val mobileData = mobileNoView.content
            val isoCode = mobileNoView.countryCodeISOValue
            viewModel.accountRecoveryRepository.resetPassword("mobile", mobileData, isoCode).observe(this, MobileRecoveryResultObserver(this))
        } else {
            val mobile = mobileNoView.content
            val isoCode = mobileNoView.countryCodeISOValue
            viewModel.updateEntitiesRepository.updateEntities("mobile", mobile, isoCode).observe(
                this@MobileNoRecoveryFragment,
                MobileVerificationResultObserver(this)
            )
        }

    }

    /**
     * The delegate resolves lazily on first read, so declaring it last still lets onViewCreated
     * use it.
     */
    private val navArgs: MobileNoRecoveryFragmentArgs by navArgs()

}
