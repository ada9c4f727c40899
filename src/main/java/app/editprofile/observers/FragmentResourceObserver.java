/*
 * Fills the edit profile fragment from each user profile Resource and hands the profile, its photo
 * URL and its photo tiles to the fragment's view model. Status ordinals choose the branch: 0 with
 * data populates everything, 1 logs the error message, 8 only logs, and all others hide the
 * loading dialog. On success the profile is stored on both the fragment and the view model, and
 * each text field is filled only when its value is present. The large profile photo is loaded with
 * Glide, and every tile is appended as a MediaDetails.
 */
package app.editprofile.observers;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import me.evtelor.app.R;
import me.evtelor.app.customview.ProfileBioView;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.data.local.MediaDetails;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.Data;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserProfile;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;
import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * This class observes the user profile resource in the Edit Profile fragment.
 * On success it fills the profile fields of the fragment and passes the profile, its image and its tiles to the view model.
 *
 * @property fragment the `EditProfileFragment` that this class is tied to
 */
public final class FragmentResourceObserver implements Observer {
    public final EditProfileFragment fragment;

    public FragmentResourceObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EditProfileFragment fragment = this.fragment;
        // The cast assumes every emitted value is a Resource or null.
        Resource resource = (Resource) obj;
        // A null Resource is ignored.
        if (resource != null) {
            int ordinal = resource.getStatus().ordinal();
            // Stays null; it serves only as the fallback in the final log line when the fragment
            // has no view.
            View view = null;
            // Ordinal 0 with null data takes no action, leaving any loading dialog as it is.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Ordinal 4 and every unmatched ordinal both hide the loading dialog; the
                    // error branch for ordinal 1 does not.
                    if (ordinal != 4) {
                        if (ordinal != 8) {
                            LoadingDialogFragment.hideLoading(fragment, false, 1, null);
                        } else {
                            timber.log.Timber.d("Loading");
                        }
                    } else {
                        LoadingDialogFragment.hideLoading(fragment, false, 1, null);
                    }
                } else {
                    // The error message is logged twice, once through the tree with an empty
                    // argument array and once directly.
                    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                    logger.d("Error ===> " + resource.getMessage(), new Object[0]);
                    logger.d("failed " + resource.getMessage());
                }
            } else if (resource.getData() != null) {
                // Both assignments set fragment.userProfile to the same data; the cast throws
                // ClassCastException if the data is not a UserProfile.
                Object data = resource.getData();
                fragment.userProfile = (UserProfile) data;
                UserProfile userProfile = (UserProfile) resource.getData();
                fragment.userProfile = userProfile;
                // Each of the six text fields below repeats the same null-guarded walk from
                // details to profile. A missing details, profile or field value leaves that view's
                // current content unchanged.
                Data details = userProfile.getDetails();
                if (details != null) {
                    UserProfileDetails profile = details.getProfile();
                    if (profile != null) {
                        String hometown = profile.getHometown();
                        if (hometown != null) {
                            // This lookup and each later one assume the fragment still has a view;
                            // with no view the cast yields null and setContent throws.
                            View view1 = fragment.getView();
                            ((ProfileEditField) (view1 == null ? null : view1.findViewById(R.id.userProfileHome)))
                                    .setContent(hometown);
                        }
                    }
                }
                Data details1 = userProfile.getDetails();
                if (details1 != null) {
                    UserProfileDetails profile = details1.getProfile();
                    if (profile != null) {
                        String university = profile.getUniversity();
                        if (university != null) {
                            View view1 = fragment.getView();
                            ((ProfileEditField) (view1 == null ? null : view1.findViewById(R.id.userProfileSchool)))
                                    .setContent(university);
                        }
                    }
                }
                Data details2 = userProfile.getDetails();
                if (details2 != null) {
                    UserProfileDetails profile = details2.getProfile();
                    if (profile != null) {
                        String work = profile.getWork();
                        if (work != null) {
                            View view1 = fragment.getView();
                            ((ProfileEditField) (view1 == null ? null : view1.findViewById(R.id.userProfileWork)))
                                    .setContent(work);
                        }
                    }
                }
                Data details3 = userProfile.getDetails();
                if (details3 != null) {
                    UserProfileDetails profile = details3.getProfile();
                    if (profile != null) {
                        String languages = profile.getLanguages();
                        if (languages != null) {
                            View view1 = fragment.getView();
                            ((ProfileEditField) (view1 == null ? null : view1.findViewById(R.id.userProfileLang)))
                                    .setContent(languages);
                        }
                    }
                }
                Data details4 = userProfile.getDetails();
                if (details4 != null) {
                    UserProfileDetails profile = details4.getProfile();
                    if (profile != null) {
                        // The bio goes to a ProfileBioView, unlike the other text values, which
                        // fill ProfileEditField views.
                        String bio = profile.getBio();
                        if (bio != null) {
                            View view1 = fragment.getView();
                            ((ProfileBioView) (view1 == null ? null : view1.findViewById(R.id.bioQuote)))
                                    .setContent(bio);
                        }
                    }
                }
                Data details5 = userProfile.getDetails();
                if (details5 != null) {
                    UserProfileDetails profile = details5.getProfile();
                    if (profile != null) {
                        String link = profile.getLink();
                        if (link != null) {
                            View view1 = fragment.getView();
                            ((ProfileEditField) (view1 == null ? null : view1.findViewById(R.id.userProfileLink)))
                                    .setContent(link);
                        }
                    }
                }
                // The relationship is read three times with the same guard; this first read only
                // decides whether the view model and the relationship field are updated.
                Data details6 = userProfile.getDetails();
                UserProfileDetails profile;
                String relationship;
                if (details6 != null && (profile = details6.getProfile()) != null) {
                    relationship = profile.getRelationship();
                } else {
                    relationship = null;
                }
                if (relationship != null) {
                    ProfileEditViewModel viewModel = fragment.getViewModel();
                    Data details7 = userProfile.getDetails();
                    UserProfileDetails profile1;
                    String relationship1;
                    if (details7 != null && (profile1 = details7.getProfile()) != null) {
                        relationship1 = profile1.getRelationship();
                    } else {
                        relationship1 = null;
                    }
                    // Stores the relationship in the view model before showing it in the field.
                    viewModel.setRelationshipStatus(relationship1);
                    View view1 = fragment.getView();
                    ProfileEditField field = (ProfileEditField) (view1 == null ? null
                            : view1.findViewById(R.id.relationshipView));
                    Data details8 = userProfile.getDetails();
                    UserProfileDetails profile2;
                    String relationship2;
                    if (details8 != null && (profile2 = details8.getProfile()) != null) {
                        relationship2 = profile2.getRelationship();
                    } else {
                        relationship2 = null;
                    }
                    // For example, a relationship of "Single" is stored in the view model and
                    // shown as "Single" in relationshipView.
                    field.setContent(String.valueOf(relationship2));
                }
                // The view model gets the profile after the text fields are filled, and before the
                // photo URL and tiles are added.
                fragment.getViewModel().userProfile = userProfile;
                ProfileEditViewModel viewModel = fragment.getViewModel();
                Data details7 = userProfile.getDetails();
                UserProfileDetails profile1;
                UserProfilePhoto profilePhoto;
                URL url;
                String large;
                // The large URL is taken only when details, profile, profile photo and its URL
                // object are all present; any missing link gives null.
                if (details7 != null && (profile1 = details7.getProfile()) != null
                        && (profilePhoto = profile1.getProfilePhoto()) != null && (url = profilePhoto.getUrl()) != null) {
                    large = url.getLarge();
                } else {
                    large = null;
                }
                // The large photo URL is stored; a null one leaves any earlier value in place. The
                // image loads only for a non-empty URL, and otherwise the view keeps its current
                // image.
                viewModel.setProfilePictureUri(large);
                // Reads the URL back from the view model, so the loaded URL is whatever the view
                // model holds after the setter ran.
                String imageUrl = fragment.getViewModel().getProfilePictureUri();
                if (imageUrl != null && imageUrl.length() != 0) {
                    // Glide loads with disk caching off and the memory cache skipped, so each call
                    // fetches the image again instead of showing a cached copy of an older photo
                    // at the same URL.
                    com.bumptech.glide.RequestBuilder<?> request = com.bumptech.glide.Glide.with(fragment.requireContext()).load(fragment.getViewModel().getProfilePictureUri()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
                    View view1 = fragment.getView();
                    request.into((ImageView) (view1 == null ? null : view1.findViewById(R.id.userProfileImage)));
                }
                Data details8 = userProfile.getDetails();
                if (details8 != null) {
                    // Each tile is passed to addMediaTile in list order, so the view model
                    // receives every tile again on each successful emission.
                    io.realm.RealmList<UserProfilePhoto> tiles = details8.getTiles();
                    if (tiles != null) {
                        for (UserProfilePhoto photo : tiles) {
                            Integer id = photo.getId();
                            URL url1 = photo.getUrl();
                            String largeUrl = url1 == null ? null : url1.getLarge();
                            // Each MediaDetails carries the tile's large URL (null when the tile
                            // has no URL object) and its id; the other arguments are fixed.
                            MediaDetails tile = new MediaDetails(null, false, null, 0, 0, 0, 0, null, false, null,
                                    largeUrl, id, null, 5119);
                            fragment.getViewModel().addMediaTile(tile);
                        }
                        // Logs the tile count after the loop; an empty tile list logs size 0 and
                        // adds nothing.
                        timber.log.Timber.d(" tiles size : " + tiles.size());
                    }
                }
                // The closing debug log prints the userProfileLink and relationshipView views
                // themselves, which appear as "null" in the text when the fragment has no view.
                timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                StringBuilder builder = new StringBuilder("userProfileLink ");
                View view1 = fragment.getView();
                StringBuilder builder1 = builder.append((View) (view1 == null ? null : view1.findViewById(R.id.userProfileLink)))
                        .append(" relationshipView ");
                View view2 = fragment.getView();
                logger.d(builder1.append(view2 != null ? view2.findViewById(R.id.relationshipView) : view).toString());
            }
        }
    }
}
