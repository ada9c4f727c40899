/*
 * Shows the account settings screen. Each option row sends its clicks to this fragment, which
 * opens an edit screen with the current value in a Bundle, shows a logout confirmation, or starts
 * the blocked-users activity. Settings come from a LiveData built by AccountSettingsResource and
 * observed for the view's lifetime. onClick reads the held accountSettings with safe calls, so
 * rows carry real values only once it has been set. Listeners are attached in onViewCreated, after
 * onCreateView has inflated the layout.
 */
package me.evtelor.app.views.accountsettings

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.findNavController

import app.accountsettings.handlers.AccountSettingsDataObserver
import app.accountsettings.handlers.AccountSettingsViewModel
import app.accountsettings.handlers.DismissDialogListener
import app.accountsettings.handlers.ObserveAfterDismissListener
import app.data.repository.AccountSettingsResource
import app.ui.LoadingDialogFragment
import app.ui.dialog.TwoButtonDialog

import me.evtelor.app.R
import me.evtelor.app.customview.OptionsItemView
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.AccountSettings

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountSettingFragment : LoadingDialogFragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_MODE = 0

    }

    /**
     * Koin's sharedViewModel scopes this to the activity, so every fragment of the same activity
     * gets the same AccountSettingsViewModel and, through it, the same repository.
     */
    val viewModel by sharedViewModel<AccountSettingsViewModel>()
    /**
     * Starts null and is never assigned in this class; until something sets it, every edit screen
     * gets null or empty existing values and the add-mode defaults.
     */
    @JvmField var accountSettings: AccountSettings? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers this fragment with the app bar; onHomeClick below turns the home action into a
        // back press.
        requireView().findViewById<EvtelorAppBar>(R.id.appBar).setupAppBarListener(this)

        // All eight option rows share this fragment as their click listener, and onClick tells
        // them apart by view id.
        requireView().findViewById<OptionsItemView>(R.id.changeUsernameView).setOnClickListener(this)
        requireView().findViewById<OptionsItemView>(R.id.changePasswordView).setOnClickListener(this)
        requireView().findViewById<OptionsItemView>(R.id.userMobileNoView).setOnClickListener(this)
        requireView().findViewById<OptionsItemView>(R.id.userEmailAddressView).setOnClickListener(this)
        requireView().findViewById<OptionsItemView>(R.id.userBlockView).setOnClickListener(this)
        requireView().findViewById<OptionsItemView>(R.id.userLogoutView).setOnClickListener(this)
        requireView().findViewById<OptionsItemView>(R.id.changeFullNameView).setOnClickListener(this)
        requireView().findViewById<OptionsItemView>(R.id.changeDOBView).setOnClickListener(this)



        // A new resource is built each time the view is created, from the view model's repository
        // and that repository's executors.
        val repository = viewModel.settingsRepository
        val appExecutors = repository.appExecutors
        // The observer is bound to the fragment's view lifecycle, so it is removed when this view
        // is destroyed.
        AccountSettingsResource(repository, appExecutors).asLiveData().observe(viewLifecycleOwner,
            AccountSettingsDataObserver(this)
        )
    }


    override fun onHomeClick() {
        super.onHomeClick()
        // Back navigation is handed to the activity, so this screen closes the same way it does on
        // a system back press.
        requireActivity().onBackPressed()
    }

    /**
     * The layout is inflated without attaching it to container, because the fragment manager adds
     * the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_account_setting, container, false)

    /**
     * These are separate ifs rather than else-ifs, but each row has its own id, so at most one
     * branch runs per click. A null view matches none of them because view?.id is then null.
     */
    override fun onClick(view:View?){
        if(view?.id== R.id.changeUsernameView)
        {
            // A null username is put into the bundle as is.
            val username= accountSettings?.settings?.username
            view.findNavController().navigate(R.id.action_move_to_change_username, Bundle().apply {
                this.putString("existingUsername",username)
            })
        }
        if(view?.id== R.id.changeFullNameView)
        {
            val fullName= accountSettings?.settings?.fullName
            view.findNavController().navigate(R.id.action_move_to_change_full_name, Bundle().apply {
                this.putString("existingFullName",fullName)
            })
        }
        if(view?.id== R.id.changeDOBView)
        {
            val dob= accountSettings?.settings?.dob
            view.findNavController().navigate(R.id.action_move_to_change_dob, Bundle().apply {
                this.putString("existingDOB",dob)
            })
        }
        if(view?.id== R.id.changePasswordView)
        {
            view.findNavController().navigate(R.id.action_move_to_change_password)
        }
        if(view?.id== R.id.userMobileNoView)
        {
            // A missing subscriber number takes the add path with empty strings and
            // verified=false. Both branches send mode addMobileNoSetting, so only the values
            // differ; a stored number with its isoCode, countryCode and verified=true is forwarded
            // unchanged.
            val mobile = accountSettings?.settings?.mobile?.value?.subscriberNumber
            if(mobile==null){
                view.findNavController().navigate(R.id.action_move_to_change_mobile_no, Bundle().apply {
                    this.putString("mode","addMobileNoSetting")
                    this.putString("mobileNo","")
                    this.putString("isoCode","")
                    this.putString("countryCode","")
                    this.putBoolean("verified",false)
                })
            }
            else
            {
                // This branch runs only when subscriberNumber is non-null. The other mobile fields
                // are read with !! as well, so they are expected to be present alongside it.
                val mobileNo = accountSettings?.settings?.mobile?.value?.subscriberNumber!!
                val isoCode = accountSettings?.settings?.mobile?.value?.isoCode!!
                val countryCode = accountSettings?.settings?.mobile?.value?.countryCode!!
                val isVerified = accountSettings?.settings?.mobile?.verified!!
                view.findNavController().navigate(R.id.action_move_to_change_mobile_no, Bundle().apply {
                    this.putString("mode","addMobileNoSetting")
                    this.putString("mobileNo",mobileNo)
                    this.putString("isoCode",isoCode)
                    this.putString("countryCode",countryCode)
                    this.putBoolean("verified",isVerified)
                })
            }
        }
        if(view?.id== R.id.userEmailAddressView)
        {
            // Follows the mobile pattern: no stored email gives an empty existingEmail and
            // verified=false, otherwise the stored address and its verified flag are passed on.
            val email = accountSettings?.settings?.email?.value
            if(email==null){
                view.findNavController().navigate(R.id.action_move_to_change_email, Bundle().apply {
                    this.putString("mode","addEmailSetting")
                    this.putString("existingEmail","")
                    this.putBoolean("verified",false)
                })
            }
            else{
                val existingEmail=accountSettings?.settings?.email?.value!!
                val isEmailVerified=accountSettings?.settings?.email?.verified!!
                view.findNavController().navigate(R.id.action_move_to_change_email, Bundle().apply {
                    this.putString("mode","addEmailSetting")
                    this.putString("existingEmail",existingEmail)
                    this.putBoolean("verified",isEmailVerified)
                })
            }
        }
        if(view?.id== R.id.userLogoutView)
        {
            // The title and message come from string resources; the dialog's buttons are
            // relabelled and wired below.
            val logoutDialog = TwoButtonDialog(
                    requireContext(),
                    resources.getString(R.string.logout_label),
                    resources.getString(R.string.logout_message_label),
                    false,
                    null,
                    false
            )
            // The button labelled Log Out is the negative one and gets
            // ObserveAfterDismissListener. The button labelled Cancel is the positive one and gets
            // the shared DismissDialogListener.instance.
            logoutDialog.negativeListener = ObserveAfterDismissListener(this)
            logoutDialog.dialog.dismiss()
            logoutDialog.buttonsHidden = true
            logoutDialog.noButton.setText("Log Out")
            logoutDialog.positiveListener = DismissDialogListener.instance
            logoutDialog.dialog.dismiss()
            logoutDialog.okButton.setText("Cancel")
            // Shown only after the labels and listeners are set, so the first display already has
            // them.
            logoutDialog.show()
        }
        if(view?.id== R.id.userBlockView)
        {
            // The target activity is named by a string, so the compiler cannot check that the
            // class exists; a wrong name only shows up at runtime when this row is tapped.
            val intent=Intent().setClassName(requireContext(), "me.evtelor.app.views.blockeduser.BlockedUserActivity")
            // The incoming activity uses R.anim.nothing and this screen exits with
            // R.anim.left_to_right.
            val bundle = ActivityOptions.makeCustomAnimation(
                    requireContext(),
                    R.anim.nothing,
                    R.anim.left_to_right
            ).toBundle()
            startActivity(intent, bundle)
        }
    }
}
