/*
 * On a submit click, reads the typed feedback and builds a FeedbackResource from the view model's
 * repository and that repository's executors. It then observes the resulting LiveData with a
 * FeedbackSubmitObserver bound to the activity's lifecycle, which drives the dialogs.
 */
package app.views.feedback;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.core.AppExecutors;
import app.data.repository.FeedbackResource;
import app.data.repository.ResultRepository;

import me.evtelor.app.R;
import me.evtelor.app.views.feedback.FeedbackActivity;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        FeedbackViewModel viewModel = activity.getViewModel();
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        String feedback = String.valueOf(((TextInputEditText) activity.findViewById(R.id.userFeedbackEditText)).getText());
        ResultRepository repository = viewModel.feedbackRepository;
        AppExecutors appExecutors = repository.appExecutors;
        // Each click creates a separate resource and observer; earlier ones stay attached for as
        // long as the activity's lifecycle allows.
        new FeedbackResource(repository, feedback, appExecutors).asLiveData()
                .observe(activity, new FeedbackSubmitObserver(activity));
    }

    public FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
