/*
 * A Realm transaction that copies a new profile photo onto the first stored UserAuthDetails
 * record. It walks from profile to profile photo to URL three separate times, for the small link,
 * the large link and the photo ID, re-reading the profile each time. Any step whose stored object
 * is missing is skipped, and no profile, photo or URL is ever created. Nothing happens when no
 * auth record is stored.
 */
package app.chat.store;

import io.realm.Realm;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;


public final class UpdateUserPhoto implements Realm.Transaction {
    public final UserDetailsRepository store;
    public final UserProfilePhoto photo;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = store.realm;
        UserAuthDetails existingDetails = (UserAuthDetails) realm.where(UserAuthDetails.class).findFirst();
        if (existingDetails != null) {
            UserProfileDetails profile = existingDetails.getProfile();
            UserProfilePhoto storedPhoto = null;
            UserProfilePhoto profilePhoto;
            URL smallUrl;
            if (profile != null && (profilePhoto = profile.getProfilePhoto()) != null) {
                smallUrl = profilePhoto.getUrl();
            } else {
                smallUrl = null;
            }
            if (smallUrl != null) {
                // The photo argument must be non-null here, although its URL may be null.
                URL newUrl = photo.getUrl();
                // String.valueOf turns a missing new URL or small link into the text "null", so in
                // that case the stored link becomes that four-letter string rather than null.
                smallUrl.setSmall(String.valueOf(newUrl == null ? null : newUrl.getSmall()));
            }
            UserProfileDetails profile1 = existingDetails.getProfile();
            UserProfilePhoto profilePhoto1;
            URL largeUrl;
            if (profile1 != null && (profilePhoto1 = profile1.getProfilePhoto()) != null) {
                largeUrl = profilePhoto1.getUrl();
            } else {
                largeUrl = null;
            }
            if (largeUrl != null) {
                URL newUrl = photo.getUrl();
                largeUrl.setLarge(String.valueOf(newUrl == null ? null : newUrl.getLarge()));
            }
            UserProfileDetails profile2 = existingDetails.getProfile();
            if (profile2 != null) {
                storedPhoto = profile2.getProfilePhoto();
            }
            if (storedPhoto != null) {
                // The photo ID is copied even when the new photo has no URL.
                storedPhoto.setId(photo.getId());
            }
        }
    }

    public UpdateUserPhoto(UserDetailsRepository store, UserProfilePhoto photo) {
        this.store = store;
        this.photo = photo;
    }
}
