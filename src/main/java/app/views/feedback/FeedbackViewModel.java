/*
 * Holds the repository that FeedbackSubmitClickListener reads to build each feedback submission,
 * along with that repository's executors.
 */
package app.views.feedback;

import androidx.lifecycle.ViewModel;

import app.data.repository.ResultRepository;

public final class FeedbackViewModel extends ViewModel {
    public final ResultRepository feedbackRepository;

    public FeedbackViewModel(ResultRepository feedbackRepository) {
        super();
        this.feedbackRepository = feedbackRepository;
    }
}
