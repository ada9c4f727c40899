/*
 * Widens and recenters the profile image while the bounce scroll view over-scrolls, and narrows it
 * back as the bounce relaxes. Both paths set the width to the fragment's base overlaySize plus the
 * damped scroll amount. The over-scroll path shifts the image left by half that extra width so it
 * stays centered. It then records the resulting X and scroll amount in the fragment's
 * overlayOffsetY and pendingPosition, which the return path uses as its reference point.
 */
package app.editprofile.observers;

import android.view.View;
import android.view.ViewGroup;

import me.evtelor.app.R;
import me.evtelor.app.utils.overscrollbounce.BounceScrollView;
import me.evtelor.app.utils.squareimage.SquareImageView;
import me.evtelor.app.views.editProfile.EditProfileFragment;

public final class ProfileImageScrollListener implements BounceScrollView.ScrollListener {
    public final EditProfileFragment fragment;

    public ProfileImageScrollListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Looks the image up in the fragment's view on every call, and returns null when the fragment
     * has no view.
     */
    private static SquareImageView userProfileImage(EditProfileFragment fragment) {
        View view = fragment.getView();
        return (SquareImageView) (view == null ? null : view.findViewById(R.id.userProfileImage));
    }

    @Override
    public void onScrollProgress(boolean overScrolledUp, int scrollWithDamping) {
        if (overScrolledUp) {
            EditProfileFragment fragment = this.fragment;
            ViewGroup.LayoutParams firstItem = userProfileImage(fragment).getLayoutParams();
            // Example: overlaySize 300 and scrollWithDamping 40 give width 340 and an X of
            // overlayOffsetX minus 20, splitting the extra width evenly on both sides.
            firstItem.width = fragment.overlaySize + scrollWithDamping;
            userProfileImage(fragment).setLayoutParams(firstItem);
            userProfileImage(fragment).setX(fragment.overlayOffsetX - scrollWithDamping / 2.0F);
            fragment.overlayOffsetY = userProfileImage(fragment).getX();
            fragment.pendingPosition = scrollWithDamping;

            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            logger.d(" initialHeight " + fragment.overlaySize + " profileImageView.x "
                    + userProfileImage(fragment).getX() + " scrollWithDamping" + scrollWithDamping);
            logger.d("image expanded");
        } else {
            userProfileImage(this.fragment).getLayoutParams();
            EditProfileFragment fragment = this.fragment;
            ViewGroup.LayoutParams editProfileImageLayout = userProfileImage(fragment).getLayoutParams();
            int width = fragment.overlaySize + scrollWithDamping;
            // Layout params are reapplied only when the width actually differs, because
            // setLayoutParams requests a new layout on every call.
            if (width != editProfileImageLayout.width) {
                editProfileImageLayout.width = width;
                userProfileImage(fragment).setLayoutParams(editProfileImageLayout);
            }
            float lastUpdatedX = fragment.overlayOffsetY;
            // Moves back by half the drop in scroll since the last over-scroll. Example: with
            // pendingPosition 40, a current value of 10 and a stored X of 80, X becomes 80 + (40 -
            // 10) / 2 = 95.
            float targetLocation = (fragment.pendingPosition - scrollWithDamping) / 2.0F + lastUpdatedX;
            if (targetLocation != userProfileImage(fragment).getX()) {
                userProfileImage(fragment).setX(targetLocation);
            }
            timber.log.Timber.d(" initialHeight " + fragment.overlaySize + " lastUpdatedX " + fragment.overlayOffsetY
                    + " scrollWithDamping" + scrollWithDamping);
        }
    }
}
