package app.gallery;

import app.data.repository.PhotoTilesRepository;

import j.r.w_2;

/**
 * Holds the photo tiles repository used for reactions and keeps no other state.
 */
public final class ReactionViewModel extends w_2 {
    public final PhotoTilesRepository reactionRepository;

    public ReactionViewModel(PhotoTilesRepository photoTilesRepository) {
        this.reactionRepository = photoTilesRepository;
    }
}
