/*
 * Holds the state of a profile edit screen (text fields, profile picture and photo tiles, mostly
 * as LiveData) and compares it with the loaded userProfile to tell what changed. saveProfile
 * blocks on a token refresh and an upload URL request. It compresses new tiles, then enqueues one
 * upload per image and a bio update. Each call records its state in apiCallStatus through
 * setApiCallStatus, which posts the overall result to uploadStatus once nothing is loading.
 * sendProfilePhotoCallback runs after the last upload ends, reports the photo and tile list to the
 * server and stores the returned photo in Realm.
 */
package app.editprofile.observers;

import io.realm.Realm;
import io.realm.RealmList;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;

import app.chat.store.UpdateUserPhoto;
import app.chat.store.UserDetailsRepository;
import app.data.prefs.SettingsPrefs;
import app.data.repository.AuthRepository;
import app.data.repository.RelationshipRepository;
import app.data.repository.RelationshipStatusResource;
import app.data.repository.ServiceHolder;
import app.data.repository.UserProfileRepository;
import app.util.image.ImageCompressor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import me.evtelor.app.data.local.MediaDetails;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.BioRequest;
import me.evtelor.app.data.network.model.MediaCallbackRequestData;
import me.evtelor.app.data.network.model.MediaURLRequestData;
import me.evtelor.app.data.network.model.MediaUrls;
import me.evtelor.app.data.network.model.RelationshipStatusData;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.URLS;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.data.network.model.UserProfile;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;
import me.evtelor.app.enum_.MultiRequestStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Its constructor takes five repositories, so instances have to come from a ViewModelProvider
 * factory that supplies them.
 */
public final class ProfileEditViewModel extends ViewModel {
    /**
     * Its api serves both the blocking token refresh and the enqueued bio update in saveProfile.
     */
    public final UserProfileRepository userProfileRepository;
    public final RelationshipRepository relationshipRepository;
    /**
     * Its apiService requests upload URLs, performs each upload and sends the media callback.
     */
    public final ServiceHolder mediaRepository;
    /**
     * Read only for the stored profile status in isIncompleteProfile.
     */
    public final SettingsPrefs sharedPrefs;
    public final AuthRepository accountSettingsRepository;

    /**
     * Only the two repositories use this instance; saveProfile and the media callback each open
     * and close their own default instance.
     */
    public Realm realm;
    private MutableLiveData<String> profilePictureUri = new MutableLiveData<>();

    // Values are MultiRequestStatus codes
    public final HashMap<String, Integer> apiCallStatus = new HashMap<>();

    /**
     * Takes 1 when a save starts, 2 on error or once every call has ended, and 3 when they all
     * ended with no failure. Only postValue writes it, so background threads may update it.
     */
    public MutableLiveData<Integer> uploadStatus = new MutableLiveData<>();
    /**
     * saveProfile sends this value, not the picture path, as the profile photo entry of the upload
     * URL request, and requires it to be non-null then.
     */
    public MutableLiveData<String> mediaChoice = new MutableLiveData<>("chosen");
    /**
     * saveProfile sets this to a one-entry list when the picture is not an https URL; the server
     * answers with one URL set for it.
     */
    public ArrayList<String> profilePhotoPaths;
    /**
     * Resized paths of tiles to upload, in mediaTiles order. The server returns one URL set per
     * entry, and saveProfile pairs them with tiles by that order.
     */
    public ArrayList<String> compressedTilePaths;
    public MutableLiveData<Integer> stepCount = new MutableLiveData<>(1);

    /**
     * A tile with a remote id other than 0 is already on the server. A tile with no id or id 0 is
     * new and gets uploaded when it has a local image.
     */
    public MutableLiveData<ArrayList<MediaDetails>> mediaTiles = new MutableLiveData<>();
    public MutableLiveData<String> userHomeTown = new MutableLiveData<>();
    public MutableLiveData<String> educationalPlace = new MutableLiveData<>();
    public MutableLiveData<String> workPlace = new MutableLiveData<>();
    public MutableLiveData<String> knownLanguages = new MutableLiveData<>();
    public MutableLiveData<String> userLink = new MutableLiveData<>();
    /**
     * Private so that reads go through getRelationshipStatus and writes through
     * setRelationshipStatus, which also updates the completion flag.
     */
    private MutableLiveData<String> relationshipStatus = new MutableLiveData<>();
    public MutableLiveData<String> userBio = new MutableLiveData<>();
    public MutableLiveData<Boolean> isProfileComplete = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasUserBio = new MutableLiveData<>();
    /**
     * Set to the profile photo's upload URL from a URL response; sendProfilePhotoCallback sends it
     * with the tile list.
     */
    public String profilePhotoUrl;
    /**
     * The saved profile that every edited check compares against; when it is null, every saved
     * value counts as null.
     */
    public UserProfile userProfile;
    /**
     * Maps each upload URL to 0 while its upload runs, 1 on success and 2 on failure;
     * sendProfilePhotoCallback waits while any entry is 0.
     */
    public HashMap<String, Integer> uploadStatusByUrl = new HashMap<>();

    public ProfileEditViewModel(
            @NotNull UserProfileRepository userProfileRepository,
            @NotNull RelationshipRepository relationshipRepository,
            @NotNull ServiceHolder mediaRepository,
            @NotNull SettingsPrefs sharedPrefs,
            @NotNull AuthRepository accountSettingsRepository
    ) {
        super();
        this.userProfileRepository = userProfileRepository;
        this.relationshipRepository = relationshipRepository;
        this.mediaRepository = mediaRepository;
        this.sharedPrefs = sharedPrefs;
        this.accountSettingsRepository = accountSettingsRepository;

        // This instance is shared with both repositories and closed in onCleared(), so the
        // repositories must not use it after that.
        realm = Realm.getDefaultInstance();
        accountSettingsRepository.setDatabase(realm);
        userProfileRepository.setDatabase(realm);

        // Created but never kept
        new MutableLiveData<>(0);
    }

    @Override
    public void onCleared() {
        realm.close();
    }

    /**
     * A null value is ignored, so a picture once set can't be cleared through this setter.
     */
    public final void setProfilePictureUri(@Nullable String value) {
        if (value != null) {
            profilePictureUri.setValue(value);
        }
    }

    /**
     * Creates the list on first use, appends in place and reposts the same list object so
     * observers are told it changed. The first-use setValue must run on the main thread, while the
     * closing postValue may run on any thread.
     */
    public final void addMediaTiles(ArrayList<MediaDetails> value) {
        if (mediaTiles.getValue() == null) {
            mediaTiles.setValue(new ArrayList<>());
        }
        ArrayList<MediaDetails> tiles = mediaTiles.getValue();
        if (tiles != null) {
            tiles.addAll(value);
        }
        MutableLiveData<ArrayList<MediaDetails>> tilesLiveData = mediaTiles;
        tilesLiveData.postValue(tilesLiveData.getValue());
    }

    /**
     * Same steps as addMediaTiles, for a single tile.
     */
    public final void addMediaTile(MediaDetails value) {
        if (mediaTiles.getValue() == null) {
            mediaTiles.setValue(new ArrayList<>());
        }
        ArrayList<MediaDetails> tiles = mediaTiles.getValue();
        if (tiles != null) {
            tiles.add(value);
        }
        MutableLiveData<ArrayList<MediaDetails>> tilesLiveData = mediaTiles;
        tilesLiveData.postValue(tilesLiveData.getValue());
    }

    /**
     * Each call builds a new RelationshipStatusResource over the repository and its executors,
     * with a fresh empty LiveData, and returns that resource's LiveData.
     */
    public final LiveData<Resource<RelationshipStatusData>> loadRelationshipStatus() {
        RelationshipRepository repository = this.relationshipRepository;
        return new RelationshipStatusResource(repository, new MutableLiveData<RelationshipStatusData>(), repository.appExecutors).asLiveData();
    }

    /**
     * Gives true only when the stored status equals "INCOMPLETE_PROFILE"; a null status gives
     * false.
     */
    public final boolean isIncompleteProfile() {
        String value = this.sharedPrefs.getProfileStatus();
        return value != null && Objects.equals(value, "INCOMPLETE_PROFILE");
    }

    @Nullable
    public final String getProfilePictureUri() {
        return profilePictureUri.getValue();
    }

    public final String getRelationshipStatus() {
        return relationshipStatus.getValue();
    }

    /**
     * Falls back to 1 while the LiveData holds null.
     */
    public final int getStepCount() {
        return stepCount.getValue() == null ? 1 : stepCount.getValue();
    }

    /**
     * Compares seven about fields with the saved profile one by one and returns at the first
     * difference; a missing profile or details counts as null for every saved field. Example:
     * saved bio "Hi" and userBio null returns true at once, and a later field is never looked at.
     */
    public final boolean isAboutEdited() {
        if (!Objects.equals((userProfile != null && userProfile.getDetails() != null
                && userProfile.getDetails().getProfile() != null)
                ? userProfile.getDetails().getProfile().getBio() : null, userBio.getValue())) {
            return true;
        }
        if (!Objects.equals((userProfile != null && userProfile.getDetails() != null
                && userProfile.getDetails().getProfile() != null)
                ? userProfile.getDetails().getProfile().getHometown() : null, userHomeTown.getValue())) {
            return true;
        }
        if (!Objects.equals((userProfile != null && userProfile.getDetails() != null
                && userProfile.getDetails().getProfile() != null)
                ? userProfile.getDetails().getProfile().getUniversity() : null, educationalPlace.getValue())) {
            return true;
        }
        if (!Objects.equals((userProfile != null && userProfile.getDetails() != null
                && userProfile.getDetails().getProfile() != null)
                ? userProfile.getDetails().getProfile().getLanguages() : null, knownLanguages.getValue())) {
            return true;
        }
        if (!Objects.equals((userProfile != null && userProfile.getDetails() != null
                && userProfile.getDetails().getProfile() != null)
                ? userProfile.getDetails().getProfile().getLink() : null, userLink.getValue())) {
            return true;
        }
        if (!Objects.equals((userProfile != null && userProfile.getDetails() != null
                && userProfile.getDetails().getProfile() != null)
                ? userProfile.getDetails().getProfile().getWork() : null, workPlace.getValue())) {
            return true;
        }
        return !Objects.equals((userProfile != null && userProfile.getDetails() != null
                && userProfile.getDetails().getProfile() != null)
                ? userProfile.getDetails().getProfile().getRelationship() : null, relationshipStatus.getValue());
    }

    /**
     * Checks tile counts first, then each current tile's remote URL against the saved large URL at
     * the same position; any mismatch counts as edited.
     */
    public final boolean isPhotoTilesEdited() {
        RealmList<UserProfilePhoto> savedTiles;
        Integer savedTileCount = (userProfile != null && userProfile.getDetails() != null
                && (savedTiles = userProfile.getDetails().getTiles()) != null) ? savedTiles.size() : null;
        ArrayList<MediaDetails> currentTiles = mediaTiles.getValue();
        // Null and 0 differ here. No saved tile list with an empty current list counts as edited,
        // and so do two saved tiles against three current ones.
        if (!Objects.equals(savedTileCount, currentTiles != null ? currentTiles.size() : null)) {
            return true;
        }

        int i = 0;
        ArrayList<MediaDetails> list = mediaTiles.getValue();
        if (list != null) {
            for (MediaDetails item : list) {
                int index = i;
                i++;
                String savedLarge = null;
                RealmList<UserProfilePhoto> savedTileList;
                UserProfilePhoto photo;
                // The count check above has already made both lists the same length, so get(index)
                // finds an entry for every current tile.
                if (userProfile != null && userProfile.getDetails() != null
                        && (savedTileList = userProfile.getDetails().getTiles()) != null
                        && (photo = savedTileList.get(index)) != null && photo.getUrl() != null) {
                    savedLarge = photo.getUrl().getLarge();
                }
                // A tile whose remote URL is unset differs from any saved non-null large URL.
                if (!Objects.equals(item.getRemoteImageURL(), savedLarge)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Checks the about fields, then the tiles, then the profile picture, and logs which check
     * found the change.
     */
    public final boolean isProfileEdited() {
        if (isAboutEdited()) {
            Timber.d("isAboutEdited edited");
            return true;
        } else if (isPhotoTilesEdited()) {
            Timber.d("isPhotoTilesEdited edited");
            return true;
        } else {
            String currentURI = getProfilePictureUri();

            String savedURL = null;
            if (userProfile != null && userProfile.getDetails() != null
                    && userProfile.getDetails().getProfile() != null
                    && userProfile.getDetails().getProfile().getProfilePhoto() != null
                    && userProfile.getDetails().getProfile().getProfilePhoto().getUrl() != null) {
                savedURL = userProfile.getDetails().getProfile().getProfilePhoto().getUrl().getLarge();
            }
            // A newly picked picture is a local path, which can't equal the saved URL, so it
            // counts as edited.
            if (!Objects.equals(currentURI, savedURL)) {
                Timber.d("profilePictureURI edited");
                return true;
            }
            return false;
        }
    }

    /**
     * Entries are keyed by call name ("GET_URLS", "BIO_UPDATE", "CALLBACK_CALL") or by upload URL,
     * and saveProfile clears them when a save starts, so no status carries over to a later save.
     * Only a SUCCESS or FAILED value can end the save; a LOADING value is only recorded.
     */
    public final synchronized void setApiCallStatus(@NotNull String key, int value) {

        final int LOADING = MultiRequestStatus.LOADING.getValue();
        final int FAILED = MultiRequestStatus.FAILED.getValue();

        // A repeated key replaces its earlier status, so one key moves from LOADING to SUCCESS or
        // FAILED. Every caller reaches this under the same lock, so callbacks on other threads see
        // a consistent map.
        apiCallStatus.put(key, value);

        Timber.tag("MediaService");
        Timber.d("value = > " + value + " " + apiCallStatus.keySet() + " " + apiCallStatus.values());

        // Once a call finishes, check whether any call is still loading
        if (value == MultiRequestStatus.SUCCESS.getValue() || value == FAILED) {
            Integer suitableStatusIfAny = null;
            // Example: {GET_URLS: SUCCESS, an upload URL: LOADING} finds LOADING, so nothing is
            // posted yet.
            for (Integer uploadStat : apiCallStatus.values()) {
                if (uploadStat != null && uploadStat == LOADING) {
                    suitableStatusIfAny = uploadStat;
                    break;
                }
            }

            Timber.tag("MediaService");
            Timber.d("API call status  = > " + suitableStatusIfAny);
            // No call is loading any more, so all the upload tasks are complete
            if (suitableStatusIfAny == null) {

                // ERROR is posted as soon as nothing is loading; when no entry is FAILED, the 3
                // posted just after replaces it.
                uploadStatus.postValue(2); //ERROR

                // Post success only if none of the calls failed
                Integer errorStatusIfAny = null;

                for (Integer uploadStat : apiCallStatus.values()) {
                    if (uploadStat != null && uploadStat == FAILED) {
                        errorStatusIfAny = uploadStat;
                        break;
                    }
                }

                if (errorStatusIfAny == null) {
                    uploadStatus.postValue(3); //SUCCESSFUL
                }
            }
        }
    }

    /**
     * Each finishing upload calls this, and it returns while any upload is still marked 0 in
     * uploadStatusByUrl or while GET_URLS is loading, so the callback goes out only after the last
     * upload ends. With an empty map, as when saveProfile has nothing to upload, it sends at once.
     */
    public final synchronized void sendProfilePhotoCallback() {

        // While upload URLs are still being handed out, saveProfile sends the callback afterwards
        Integer urlsStatus = apiCallStatus.get("GET_URLS");
        if (urlsStatus != null && urlsStatus == MultiRequestStatus.LOADING.getValue()) {
            return;
        }

        Integer suitableStatusIfAny = null;
        for (Integer uploadStat : uploadStatusByUrl.values()) {
            if (uploadStat != null && uploadStat == 0) {
                suitableStatusIfAny = uploadStat;
                break;
            }
        }

        // Send the callback only once no upload is still running
        if (suitableStatusIfAny != null) {
            return;
        }

        // Builds the callback list in tile order. A tile with no id or id 0 sends its remote URL
        // and is skipped while that URL is unset; any other id is sent as text, so id 42 becomes
        // "42".
        ArrayList<String> downloadUrls = new ArrayList<>();
        ArrayList<MediaDetails> list = mediaTiles.getValue();
        if (list != null) {
            for (MediaDetails mediaDetails : list) {
                if (mediaDetails.getRemoteImageID() != null) {
                    Integer id = mediaDetails.getRemoteImageID();
                    if (id != null && id == 0) {
                        String remoteURL = mediaDetails.getRemoteImageURL();
                        if (remoteURL == null) {
                            continue;
                        }

                        downloadUrls.add(remoteURL);

                        Timber.d("Tile URL " + remoteURL);
                    } else {
                        downloadUrls.add(String.valueOf(mediaDetails.getRemoteImageID()));
                    }
                } else {
                    String remoteURL = mediaDetails.getRemoteImageURL();
                    if (remoteURL == null) {
                        continue;
                    }

                    downloadUrls.add(remoteURL);

                    Timber.d("Tile URL " + remoteURL);
                }
            }
        }


        // profilePhotoUrl is whatever the last URL response set, or null if none set it.
        MediaCallbackRequestData mediaCallbackRequestData = new MediaCallbackRequestData(profilePhotoUrl, downloadUrls);
        // Marking CALLBACK_CALL as LOADING before enqueueing keeps setApiCallStatus from reporting
        // the save as finished until this response arrives.
        setApiCallStatus("CALLBACK_CALL", MultiRequestStatus.LOADING.getValue());

        mediaRepository.apiService.sendMediaCallbackRequest(mediaCallbackRequestData)
                .enqueue(new Callback<UserLoginResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<UserLoginResponse> call, @NotNull Throwable t) {
                        setApiCallStatus("CALLBACK_CALL", MultiRequestStatus.FAILED.getValue());

                    }

                    @Override
                    public void onResponse(@NotNull Call<UserLoginResponse> call, @NotNull Response<UserLoginResponse> response) {
                        // An unsuccessful HTTP code is reported as FAILED in the else branch, just
                        // like a network failure in onFailure.
                        if (response.isSuccessful()) {
                            setApiCallStatus("CALLBACK_CALL", MultiRequestStatus.SUCCESS.getValue());

                            // Save the photo to realm
                            Realm database = Realm.getDefaultInstance();

                            UserLoginResponse body = response.body();
                            if (body != null) {
                                UserAuthDetails authDetails = body.getUserAuthDetails();
                                if (authDetails != null) {
                                    UserProfileDetails profileDetails = authDetails.getProfile();
                                    if (profileDetails != null) {
                                        UserProfilePhoto photo = profileDetails.getProfilePhoto();
                                        if (photo != null) {
                                            URL photoURL = photo.getUrl();
                                            String smallUrl = photoURL == null ? null : photoURL.getSmall();
                                            // The photo is stored only when its small URL is
                                            // present and not empty.
                                            if (smallUrl != null && !( photo.getUrl().getSmall().length() > 0 == false ) ) {
                                                // The repository wraps this callback's own Realm
                                                // instance, which is closed below after every
                                                // successful response.
                                                UserDetailsRepository userDetails = new UserDetailsRepository(database);
                                                userDetails.realm.executeTransaction(new UpdateUserPhoto(userDetails, photo));
                                            }
                                        }
                                    }
                                }
                            }
                            database.close();
                        }
                        else {
                            setApiCallStatus("CALLBACK_CALL", MultiRequestStatus.FAILED.getValue());

                        }
                    }
                })
        ;
    }

    /**
     * Blocks on two network calls, so it must run off the main thread. Uploads, the media callback
     * and the bio update are enqueued and finish later through setApiCallStatus. The declared
     * IOException comes from reading tile EXIF data.
     */
    public final void saveProfile(@NotNull Context c) throws java.io.IOException {
        uploadStatus.postValue(1); //PENDING
        synchronized (this) {
            apiCallStatus.clear();
        }

        // Refresh the auth token first; stop if it can't be refreshed
        Realm database = Realm.getDefaultInstance();
        UserAuthDetails authDetails;
        String refreshToken;
        // Without a stored auth record or refresh token, the save stops below with ERROR.
        if (database != null && (authDetails = new UserDetailsRepository(database).getUserAuthDetails()) != null) {
            refreshToken = authDetails.getEvtelorRefreshToken();
        } else {
            refreshToken = null;
        }
        boolean isValidToken;
        if (refreshToken != null) {
            Response<UserLoginResponse> tokenResponse =
                    execute(userProfileRepository.api.authenticateWithRefreshToken(refreshToken, false));
            int code;
            // Codes 422 and 406 are not treated as failures, so those responses still save the
            // body's auth details and let the save go on. Example: code 401 closes Realm and ends
            // with ERROR, while 406 saves and continues.
            if (!tokenResponse.isSuccessful() && (code = tokenResponse.code()) != 422 && code != 406) {
                database.close();
                isValidToken = false;
            } else {
                UserLoginResponse body = tokenResponse.body();
                new UserDetailsRepository(database)
                        .saveUserAuthDetails(body == null ? null : body.getUserAuthDetails());
                database.close();
                isValidToken = true;
            }
        } else {
            database.close();
            isValidToken = false;
        }

        if(!isValidToken) {
            uploadStatus.postValue(2); //ERROR
            return;
        }

        // A profile picture that is not a remote URL has to be uploaded
        if (getProfilePictureUri() != null) {
            String uri = getProfilePictureUri();

            if ( !uri.startsWith("https://") ) {
                profilePhotoPaths = new ArrayList<>();
                ArrayList<String> arrayList = profilePhotoPaths;
                String value2 = mediaChoice.getValue();
                Objects.requireNonNull(value2);
                arrayList.add(value2);

            }
        }

        // Tiles are compressed only when they differ from the saved ones; otherwise no tile is
        // handled here.
        if (isPhotoTilesEdited()) {
            compressedTilePaths = new ArrayList<>();
            ImageCompressor compressor = new ImageCompressor(c);

            ArrayList<MediaDetails> list = mediaTiles.getValue();
            if (list != null) {
                for (MediaDetails tiles : list) {
                    // Tiles that already have a remote id are not uploaded again
                    if (tiles.getRemoteImageID() != null) {
                        Integer id = tiles.getRemoteImageID();
                        if (id == null || id != 0) {
                            continue;
                        }
                    }
                    String compressedURI = null;
                    // A tile without a local path can't be compressed and is dropped below.
                    if (!(tiles.getLocalImageURI() != null && tiles.getLocalImageURI().length() > 0)) {
                        compressedURI = null;
                    } else {
                        String original = tiles.getLocalImageURI();

                        Bitmap realImage = BitmapFactory.decodeFile(original);

                        androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(original);
                        // Reads the EXIF orientation tag, which defaults to 1 when absent. The
                        // derived rotation serves only to swap width and height for the size check
                        // below.
                        int orientation = exif.getAttributeInt("Orientation", 1);
                        int degree = 0;
                        switch(orientation) {
                            case 3:
                            case 4:
                                degree = 180;
                                break;
                            case 5:
                            case 8:
                                degree = 270;
                                break;
                            case 6:
                            case 7:
                                degree = 90;
                                break;
                        }

                        Timber.d(" Degree ===============> " + degree);

                        int actualWidth = realImage.getWidth();
                        int actualHeight = realImage.getHeight();

                        // A quarter turn swaps the sides, so an image stored as 1080x720 with
                        // orientation 6 is checked as 720x1080.
                        if(degree == 90) {
                            actualWidth = realImage.getHeight();
                            actualHeight = realImage.getWidth();
                        }
                        else if(degree == 270) {
                            actualWidth = realImage.getHeight();
                            actualHeight = realImage.getWidth();
                        }

                        // Output goes to the app's external files directory under a name stamped
                        // with the current time in milliseconds; a file already at that path is
                        // deleted first.
                        File outputFile = new File(compressor.context == null ? null : compressor.context.getExternalFilesDir(null),
                                "tile_" + new Date().getTime() +".jpg");
                        if(outputFile.exists()) {
                            outputFile.delete();
                        }

                        // An image with either side under 360 is not uploaded. Example: 1080x300
                        // is dropped, while 800x600 and 400x400 are both compressed to the output
                        // file.
                        if( actualWidth >= 360 && actualHeight >= 360 ) {
                            if( actualWidth > 720 || actualHeight > 720 ) {
                                if(compressor.compressImage(original, outputFile.getPath())) {
                                    compressedURI = ( outputFile.getPath());
                                }
                                else {
                                    Timber.d("width ===> " + actualWidth + " height =====> " + actualHeight);
                                    compressedURI = (null);
                                }
                            }
                            else {
                                if(compressor.compressImage(original, outputFile.getPath())) {
                                    compressedURI = ( outputFile.getPath());
                                }
                                else {
                                    Timber.d("width ===> " + actualWidth + " height =====> " + actualHeight);
                                    compressedURI = (null);
                                }
                            }
                        }
                        else {
                            Timber.d("width ===> " + actualWidth + " height =====> " + actualHeight);
                            compressedURI = (null);
                        }
                    }

                    // A failed or skipped compression leaves this tile out of the upload.
                    if(compressedURI == null) {
                        continue;
                    }

                    // The resized path is also stored on the tile, because the URL loop reads it
                    // back to pick the file to upload.
                    tiles.setResizedLocalURI(compressedURI);
                    if (compressedTilePaths != null) {
                        ArrayList<String> arrayList = compressedTilePaths;
                        arrayList.add(tiles.getResizedLocalURI());
                    }
                }
            }

            assert (compressedTilePaths != null );

            // With no tile path and no profile photo path, no upload will ever trigger
            // sendProfilePhotoCallback, so it is sent here. Example: tiles edited only by removal
            // leave zero paths, and the callback reports the shorter list at once.
            if(compressedTilePaths.size() == 0 ) {
                if(profilePhotoPaths != null ) {
                    if(profilePhotoPaths.size() == 0) {
                        sendProfilePhotoCallback();
                    }
                }
                else {
                    sendProfilePhotoCallback();
                }
            }
        }

        // && binds tighter than ||, so URLs are requested when either list holds at least one
        // path.
        if(profilePhotoPaths !=null && profilePhotoPaths.size() > 0 || compressedTilePaths != null && compressedTilePaths.size() > 0) {
            MediaURLRequestData mediaURLRequestData = new MediaURLRequestData(profilePhotoPaths, compressedTilePaths);

            // GET_URLS stays LOADING while uploads start below, so any upload that ends before
            // then returns early from sendProfilePhotoCallback.
            setApiCallStatus("GET_URLS", MultiRequestStatus.LOADING.getValue());

             {

                // Get the upload URLs for the images
                Response<MediaUrls> mediaUrlsResponse = execute(mediaRepository.apiService.getMediaURLSForUpload(mediaURLRequestData));
                if(mediaUrlsResponse.isSuccessful() ) {

                    // Unwrap the profile photo
                    if(mediaUrlsResponse.body() != null &&
                        mediaUrlsResponse.body().getData() != null &&
                        mediaUrlsResponse.body().getData().getProfilePhotos() != null &&
                        mediaUrlsResponse.body().getData().getProfilePhotos().get(0) != null
                    ) {
                        URLS profilePhotoUrls = mediaUrlsResponse.body().getData().getProfilePhotos().get(0);
                        // The picture value is used directly as the file path to upload.
                        String filePath = getProfilePictureUri();
                        if(filePath != null) {
                            this.profilePhotoUrl = profilePhotoUrls.getUrl();
                            // Upload the images
                            String modUrl = profilePhotoUrls.getUrl();
                            // Only the first value of each header array is sent with the upload.
                            String contentType = profilePhotoUrls.getHeaderData().getContentType()[0];
                            String metaSrc = profilePhotoUrls.getHeaderData().getMetaSrc()[0];
                            String metaUid = profilePhotoUrls.getHeaderData().getUid()[0];

                            uploadMedia(
                                    modUrl,
                                    contentType,
                                    metaSrc,
                                    metaUid,
                                    filePath
                            );
                        }
                    }

                    // Unwrap the tile photos
                    if( mediaUrlsResponse.body() != null &&
                        mediaUrlsResponse.body().getData() != null &&
                        mediaUrlsResponse.body().getData().getTilePhotos() != null &&
                        mediaUrlsResponse.body().getData().getTilePhotos().size() > 0
                    ) {
                        ArrayList<URLS> tilePhotos = mediaUrlsResponse.body().getData().getTilePhotos();

                        int index = 0;
                        ArrayList<MediaDetails> list = mediaTiles.getValue();
                        if (list != null) {
                            for (MediaDetails mediaDetails : list) {
                                // Using the same skip rules as the compression loop, including
                                // tiles left without a resized path, keeps returned tile URLs in
                                // step with new tiles. The index advances only for tiles that are
                                // not skipped.
                                if (mediaDetails.getRemoteImageID() != null) {
                                    Integer id = mediaDetails.getRemoteImageID();
                                    if (id == null || id != 0) {
                                        continue;
                                    }
                                }

                                if (mediaDetails.getResizedLocalURI() == null) {
                                    continue;
                                }

                                // Example: for tiles [id 5, new A, new B], id 5 is skipped, so A
                                // takes URL set 0 and B takes set 1.
                                URLS tileUrls = tilePhotos.get(index);

                                // The upload URL becomes the tile's remote URL, which
                                // sendProfilePhotoCallback sends for tiles with no id or id 0.
                                mediaDetails.setRemoteImageURL(tileUrls.getUrl());
                                String tilePath = mediaDetails.getResizedLocalURI();
                                if (tilePath != null) {
                                    String modUrl = tileUrls.getUrl();
                                    String contentType = tileUrls.getHeaderData().getContentType()[0];
                                    String metaSrc = tileUrls.getHeaderData().getMetaSrc()[0];
                                    String metaUid = tileUrls.getHeaderData().getUid()[0];

                                    uploadMedia(
                                            modUrl,
                                            contentType,
                                            metaSrc,
                                            metaUid,
                                            tilePath
                                    );
                                }

                                index++;
                            }
                        }

                    }
                    // Under the lock no upload callback can run between the status change and the
                    // check. An upload that ended earlier is caught here, and one ending later
                    // sends the callback itself.
                    synchronized (this) {
                        setApiCallStatus("GET_URLS", MultiRequestStatus.SUCCESS.getValue());
                        // Uploads that ended while GET_URLS was loading held back the media callback
                        Integer callbackStatus = apiCallStatus.get("CALLBACK_CALL");
                        // uploadMedia marks CALLBACK_CALL as LOADING, so this holds when at least
                        // one upload was started during this save.
                        if (callbackStatus != null && callbackStatus == MultiRequestStatus.LOADING.getValue()) {
                            sendProfilePhotoCallback();
                        }
                    }
                }
                else {
                    // With GET_URLS failed, setApiCallStatus posts ERROR once nothing else is
                    // loading.
                    setApiCallStatus("GET_URLS", MultiRequestStatus.FAILED.getValue());
                }

            }

        }


        if( isAboutEdited() )  {
            // The bio update is recorded under its own BIO_UPDATE key, so the save is not reported
            // complete while it is pending.
            setApiCallStatus("BIO_UPDATE", MultiRequestStatus.LOADING.getValue());

            String linkValue = userLink.getValue();
            String netURL = null;
            if (linkValue != null) {
                String remStr1 = linkValue.replace("https://", "");
                if (remStr1 != null) {
                    String remStr2 = remStr1.replace("http://", "");
                    if (remStr2 != null) {
                        netURL = remStr2;
                    }
                }
            }

            String homeTown = userHomeTown.getValue();
            String university = educationalPlace.getValue();
            String work = workPlace.getValue();
            String relationship = getRelationshipStatus();
            String bio = userBio .getValue();
            String languages = knownLanguages.getValue();

            BioRequest bioDetails = new BioRequest(
                bio,
                languages,
                homeTown,
                university,
                work,
                relationship,
                netURL
            );

            // BioUpdateCallback receives this view model to handle the bio update response.
            userProfileRepository.api.updateUserBioDetails(bioDetails).enqueue( new BioUpdateCallback(this) );
        }




    }

    /**
     * Starts one asynchronous upload of the file at filePath to url with three header values, and
     * records its progress under url in both maps. Each finishing upload runs
     * sendProfilePhotoCallback, which goes out only once every upload has ended.
     */
    public final void uploadMedia(
            @NotNull String url,
            @NotNull String contentType,
            @NotNull String metaChoice,
            @NotNull String metaUid,
            @NotNull String filePath
    ) {
        int fileLength = 0;

        try {

            // CALLBACK_CALL becomes LOADING before the upload starts, so the save can't be
            // reported complete until the media callback ends; saveProfile also reads this mark
            // after GET_URLS succeeds.
            setApiCallStatus("CALLBACK_CALL", MultiRequestStatus.LOADING.getValue());

            File file = new File(filePath);
            fileLength = (int)file.length();

            byte[] bytes = new byte[fileLength];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(bytes);
            in.close();

            // The body streams from the file with a generic binary media type; the real content
            // type travels in its own header argument.
            RequestBody requestFile = RequestBody.create(file, MediaType.get("application/octet-stream"));
            Timber.d("starts uploading");

            // Mark the upload as started
            synchronized (this) {
                // Both maps change under the lock, so a finishing upload never sees one updated
                // without the other.
                uploadStatusByUrl.put(url, 0);
                setApiCallStatus(url, MultiRequestStatus.LOADING.getValue());
            }

            mediaRepository.apiService.uploadMedia(
                    contentType,
                    metaChoice,
                    metaUid,
                    url,
                    requestFile
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                    Timber.d("uploading fails");

                    // Marking this URL 2 before sendProfilePhotoCallback lets the callback go out
                    // when this was the last upload, so a failed upload still reports the
                    // remaining tiles.
                    synchronized (ProfileEditViewModel.this) {
                        uploadStatusByUrl.put(url, 2);
                        sendProfilePhotoCallback();
                        setApiCallStatus(url, MultiRequestStatus.FAILED.getValue());
                    }
                }

                @Override
                public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                    synchronized (ProfileEditViewModel.this) {
                        // Any non-2xx HTTP code also marks the upload failed.
                        if (response.isSuccessful() ) {
                            uploadStatusByUrl.put(url, 1);
                            setApiCallStatus(url, MultiRequestStatus.SUCCESS.getValue());
                        }
                        else {
                            uploadStatusByUrl.put(url, 2);
                            setApiCallStatus(url, MultiRequestStatus.FAILED.getValue());
                        }

                        sendProfilePhotoCallback();
                    }

                }
            });
        }
        catch (Throwable throwable) {
            // Any exception, including one from opening or reading the file, reaches the caller
            // unchecked.
            throw rethrow(throwable);
        }

    }


    /**
     * Empty text is stored as null, so it matches a missing saved value in isAboutEdited. The
     * completion flag is then recomputed; setValue requires the main thread.
     */
    public final void setEducationalPlace(@Nullable String value) {
        educationalPlace.setValue(!(value == null || value.length() == 0) ? value : null);
        updateProfileCompletion();
    }

    public final void setUserHomeTown(@Nullable String value) {
        userHomeTown.setValue(!(value == null || value.length() == 0) ? value : null);
        updateProfileCompletion();
    }

    public final void setKnownLanguages(@Nullable String value) {
        knownLanguages.setValue(!(value == null || value.length() == 0) ? value : null);
        updateProfileCompletion();
    }

    public final void setUserLink(@Nullable String value) {
        userLink.setValue(!(value == null || value.length() == 0) ? value : null);
        updateProfileCompletion();
    }

    public final void setWorkPlace(@Nullable String value) {
        workPlace.setValue(!(value == null || value.length() == 0) ? value : null);
        updateProfileCompletion();
    }

    /**
     * Updates hasUserBio instead of the completion flag, since the bio is not one of the counted
     * fields.
     */
    public final void setUserBio(@Nullable String value) {
        userBio.setValue(!(value == null || value.length() == 0) ? value : null);
        hasUserBio.setValue(userBio.getValue() != null && userBio.getValue().length() > 0);
    }

    public final void setRelationshipStatus(@Nullable String value) {
        relationshipStatus.setValue(!(value == null || value.length() == 0) ? value : null);
        updateProfileCompletion();
    }

    // The profile counts as complete once at least three of the fields are filled
    public final void updateProfileCompletion() {
        // Counts six fields, leaving out the bio. Example: hometown, work and link filled gives 3
        // and true; any two give false.
        int completed = 0;
        if (this.userHomeTown.getValue() != null && (userHomeTown.getValue().length() > 0)) {
            ++completed;
        }
        if (this.educationalPlace.getValue() != null && (educationalPlace.getValue().length() > 0)) {
            ++completed;
        }
        if (this.knownLanguages.getValue() != null && (knownLanguages.getValue().length() > 0)) {
            ++completed;
        }
        if (this.userLink.getValue() != null && (userLink.getValue().length() > 0)) {
            ++completed;
        }
        if (this.workPlace.getValue() != null && (workPlace.getValue().length() > 0)) {
            ++completed;
        }
        if (this.relationshipStatus.getValue() != null && (relationshipStatus.getValue().length() > 0)) {
            ++completed;
        }

        isProfileComplete.setValue(completed >= 3);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    /** A blocking Retrofit call; its IOException reaches the caller unchecked, like the others here. */
    private static <T> Response<T> execute(Call<T> call) {
        try {
            return call.execute();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the inferred unchecked T lets a checked exception escape without a throws clause.
     * It never returns; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
