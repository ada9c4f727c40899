/*
 * Edits the user's full name: the field is seeded from the navigation argument or the shared
 * SignUpViewModel, and every keystroke writes the text back through setFullName. Because
 * sharedViewModel shares the view model with the activity, the last typed value outlives this
 * view, and onResume copies it back into the field. Validation results arrive through the
 * fullNameError LiveData and are shown by FullNameValidationObserver, while FullNameSubmitListener
 * handles the change button.
 */
package me.evtelor.app.views.accountsettings

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.navigation.fragment.navArgs

import app.ui.LoadingDialogFragment
import app.accountsettings.handlers.ChangeFullNameFragmentArgs
import app.accountsettings.handlers.FullNameSubmitListener
import app.accountsettings.handlers.FullNameValidationObserver
import app.signup.SignUpViewModel

import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.customview.EvtelorAppBar

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeFullNameFragment : LoadingDialogFragment() {
    //Instance variables
    val viewModel: SignUpViewModel by sharedViewModel()
    val navArgsLazy by navArgs<ChangeFullNameFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass's view is discarded; this screen's own layout is inflated with no parent,
        // so it is returned unattached.
        super.onCreateView(inflater, viewGroup, savedInstanceState)
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_change_full_name, null, false)
    }

    /**
     * onViewCreated runs before this, so fullName already holds the navigation argument or the
     * last typed text; refilling here restores it each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()

        //Fills the editText with their existing name
        viewModel.fullName.value?.let {
            view
                ?.findViewById<InputFieldWithoutTitle>(R.id.fullNameView)!!
                .setContent(it)
        }

        // The listener is set again on every resume; setOnClickListener replaces the previous one,
        // so only one is active.
        view
            ?.findViewById<Button>(R.id.fullNameChangeButton)!!
            .setOnClickListener(FullNameSubmitListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val existingFullName = navArgsLazy.existingFullName
        if (existingFullName != null) {
            this.view
                ?.findViewById<InputFieldWithoutTitle>(R.id.fullNameView)!!
                .setContent(existingFullName)
            viewModel.setFullName(existingFullName)
        }

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // rather than piling up across recreations.
        viewModel
            .fullNameError.observe(viewLifecycleOwner, FullNameValidationObserver(this))

        this.view
            ?.findViewById<EvtelorAppBar>(R.id.appBar)!!
            .setupAppBarListener(this)

        // The flags are combined with a bitwise or: words start capitalised, the text is treated
        // as a person's name, and suggestions are turned off.
        this.view
            ?.findViewById<InputFieldWithoutTitle>(R.id.fullNameView)!!
            .getTextField()
            ?.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        this.view
            ?.findViewById<InputFieldWithoutTitle>(R.id.fullNameView)!!
            .getTextField()
            .addTextChangedListener(
                object : TextWatcher{
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) = Unit
                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                        // Inside the anonymous object, this is the TextWatcher, so the fragment's
                        // view is reached through the labelled this; each change pushes the whole
                        // field text into the view model.
                        viewModel.setFullName(
                            this@ChangeFullNameFragment.view
                                ?.findViewById<InputFieldWithoutTitle>(R.id.fullNameView)
                                ?.getTextField()
                                ?.text.toString()
                        )
                    }
                    override fun afterTextChanged(editable: Editable?) = Unit
                }
            )

    }

    override fun onHomeClick() {
        super.onHomeClick()
        requireActivity().onBackPressed()
    }
}
