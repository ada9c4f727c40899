package me.evtelor.app.views.states

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.appstate.AppStateClickListener
import app.appstate.OpenVideoPlayerClickListener
import app.appstate.SkipToMainClickListener
import app.ble.scan.ViewUtils
import app.data.prefs.SettingsPrefs
import app.ui.LoadingDialogFragment
import kotlin.jvm.internal.Ref
import me.evtelor.app.R
import org.koin.android.ext.android.inject

/**
 * Shows either a full-screen app state or an empty-list placeholder. The choice comes from the
 * State name passed in through newInstance.
 */
class AppStateFragment : LoadingDialogFragment(){

    @JvmField val serviceLazy: Lazy<SettingsPrefs> = inject()
    private val service: SettingsPrefs by serviceLazy

    private lateinit var fragmentState: String

    enum class State { NO_INTERNET_STATE, ALONE_STATE, INVISIBLE_STATE, FRIENDS_LIST_EMPTY,NOTIFICATION_LIST_EMPTY,
        BLOCKED_LIST_EMPTY,MESSAGE_LIST_EMPTY,MESSAGE_FRIENDS_LIST_EMPTY,BUBBLE_STATE, NO_PERMISSION_STATE }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The state travels as its enum name under "fragment_state". onCreateView matches on those
         * literal names, so renaming a State constant requires the matching string to change there
         * too.
         */
        @JvmStatic fun newInstance(state: State): AppStateFragment {
            val bundle = Bundle()
            bundle.putString("fragment_state", state.name)
            return AppStateFragment().apply { arguments = bundle }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // requireArguments() throws if the fragment was created without arguments, so instances
        // must come from newInstance.
        fragmentState = requireArguments().getString("fragment_state", null)

        // The four full-screen states reuse fragment_alone_state and swap its text, image and
        // button. They also change the host activity's window, which affects more than this view.
        if (fragmentState == "ALONE_STATE") {
            val view = inflater.inflate(R.layout.fragment_alone_state, container, false)
            view.findViewById<TextView>(R.id.topLabel).text = getString(R.string.alone_state_label_1)
            view.findViewById<TextView>(R.id.explanationLabel).text =
                getString(R.string.alone_state_label_2)
            view.findViewById<ImageView>(R.id.stateImage).setImageResource(R.drawable.ic_alone_state)
            val btnClick = view.findViewById<Button>(R.id.goVisibleBtn)
            btnClick?.setText("Learn More");
            btnClick?.setBackgroundResource(R.drawable.no_permission_state_button_bg);
            btnClick?.setTextColor(ContextCompat.getColor(requireContext(), R.color.enable_button_text_color))
            btnClick?.setOnClickListener(OpenVideoPlayerClickListener(this));
            ViewUtils.setStatusBarColor(-1, requireActivity())
            // Light status and navigation bar flags switch the bar icons to their dark variant.
            requireActivity().window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            return view
        } else if (fragmentState == "NO_INTERNET_STATE") {
            val view = inflater.inflate(R.layout.fragment_alone_state, container, false)
            view.findViewById<TextView>(R.id.topLabel).text =
                getString(R.string.no_internet_state_label_1)
            view.findViewById<TextView>(R.id.explanationLabel).text =
                getString(R.string.no_internet_label_2)
            view.findViewById<ImageView>(R.id.stateImage)
                .setImageResource(R.drawable.ic_no_internet)
            val btnClick = view.findViewById<Button>(R.id.goVisibleBtn)
            // This state has no action, so the button is hidden rather than shown without a
            // listener.
            btnClick?.visibility = android.view.View.GONE
            ViewUtils.setStatusBarColor(-1, requireActivity())
            requireActivity().window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            return view
        } else if (fragmentState == "NO_PERMISSION_STATE") {
            val view = inflater.inflate(R.layout.fragment_alone_state, container, false)
            view.findViewById<TextView>(R.id.topLabel).text =
                getString(R.string.no_permission_state_label_1)
            view.findViewById<TextView>(R.id.explanationLabel).text =
                getString(R.string.no_permission_state_label_2)
            view.findViewById<ImageView>(R.id.stateImage)
                .setImageResource(R.drawable.ic_no_permission)
            val enableLocationButton = view.findViewById<Button>(R.id.goVisibleBtn)
            enableLocationButton?.setText("Enable");
            ViewUtils.setStatusBarColor(-1, requireActivity())
            requireActivity().window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR


            enableLocationButton?.setBackgroundResource(R.drawable.no_permission_state_button_bg);
            enableLocationButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.enable_button_text_color));
            // The layout may lack goVisibleBtn, in which case findViewById returns null and no
            // listener is attached.
            if (enableLocationButton != null) {

                // Each view creation gets a fresh BooleanRef that starts as false, so no flag
                // carries over between views.
                val locationPermissionChecker = AppStateClickListener(Ref.BooleanRef(), this)
                enableLocationButton.setOnClickListener(locationPermissionChecker)
            }

            return view
        }
       else if (fragmentState == "INVISIBLE_STATE") {
            val view = inflater.inflate(R.layout.fragment_alone_state, container, false)
            view.findViewById<TextView>(R.id.topLabel).setTextColor(requireContext().getColor(R.color.color_murat));
            view.findViewById<TextView>(R.id.explanationLabel).setTextColor(requireContext().getColor(R.color.color_murat))


            view.findViewById<TextView>(R.id.topLabel).text = getString(R.string.invisible_state_label_1)
            view.findViewById<TextView>(R.id.explanationLabel).text =
                getString(R.string.invisible_label_2)
            view.findViewById<ImageView>(R.id.stateImage).setImageResource(R.drawable.ic_invisible_state)
            val btnClick = view.findViewById<Button>(R.id.goVisibleBtn)
            btnClick?.setOnClickListener(SkipToMainClickListener(this));
            ViewUtils.setStatusBarColor(context?.getColor(R.color.color_black_widow)!!, requireActivity())
            // Setting this to 0 clears the light-bar flags the other states set, so the icons
            // return to their light variant over color_black_widow.
            requireActivity().window?.decorView?.systemUiVisibility = 0
            return view
        }
        else if (fragmentState == "BLOCKED_LIST_EMPTY") {
            // The list-empty states use layout_empty_state and leave the status bar and window
            // flags untouched.
            val view = inflater.inflate(R.layout.layout_empty_state, container, false)
            view.findViewById<TextView>(R.id.label1).text =
                getString(R.string.block_empty_label_title)
            view.findViewById<TextView>(R.id.descriptionLabel).text =
                getString(R.string.block_empty_label_description)
            return view
        }
        else if (fragmentState == "FRIENDS_LIST_EMPTY") {
            val view = inflater.inflate(R.layout.layout_empty_state, container, false)
            view.findViewById<TextView>(R.id.label1).text =
                getString(R.string.friends_empty_label_title)
            view.findViewById<TextView>(R.id.descriptionLabel).text =
                getString(R.string.friends_empty_label_description)
            return view
        }
        else if (fragmentState == "NOTIFICATION_LIST_EMPTY") {
            val view = inflater.inflate(R.layout.layout_empty_state, container, false)
            view.findViewById<TextView>(R.id.label1).text =
                getString(R.string.notification_empty_label_title)
            view.findViewById<TextView>(R.id.descriptionLabel).text =
                getString(R.string.notification_empty_label_description)
            return view
        }
        else if (fragmentState == "MESSAGE_LIST_EMPTY") {
            val view = inflater.inflate(R.layout.layout_empty_state, container, false)
            view.findViewById<TextView>(R.id.label1).text =
                getString(R.string.message_empty_label_title)
            view.findViewById<TextView>(R.id.descriptionLabel).text =
                getString(R.string.message_empty_label_description)
            return view
        } else if (fragmentState == "MESSAGE_FRIENDS_LIST_EMPTY") {
            val view = inflater.inflate(R.layout.layout_empty_state, container, false)
            view.findViewById<TextView>(R.id.label1).text =
                getString(R.string.message_empty_label_title)
            view.findViewById<TextView>(R.id.descriptionLabel).text =
                getString(R.string.no_friends_empty_label_description)
            return view
        }
        // Any other value, BUBBLE_STATE included, produces no view.
        return null

    }
}
