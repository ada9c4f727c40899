/*
 * Wraps a ProfilePictureFragment as a no-argument function that calls showPhotoOptions on it.
 */
package me.evtelor.app.views.profileSetup

class ProfilePictureFragmentOnViewCreatedLambda (
    private val fragment: ProfilePictureFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.showPhotoOptions()
    }
}
