/*
 * ViewModel that only keeps the PhotoTilesRepository passed to its constructor, exposed as
 * reactionRepository.
 */
package app.gallery;

import app.data.repository.PhotoTilesRepository;

import androidx.lifecycle.ViewModel;

public final class ReactionViewModel extends ViewModel {
    public final PhotoTilesRepository reactionRepository;

    public ReactionViewModel(PhotoTilesRepository photoTilesRepository) {
        this.reactionRepository = photoTilesRepository;
    }
}
