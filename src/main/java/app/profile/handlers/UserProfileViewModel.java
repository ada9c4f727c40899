/*
 * Holds a user profile screen's data. The constructor opens the default Realm and gives it to the
 * profile repository, fetchProfile builds a fresh UserProfileResource for each request, and
 * onCleared closes that Realm. The repository's database is therefore usable only between
 * construction and clearing, on the thread that created the view model.
 */
package app.profile.handlers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.AppExecutors;
import app.data.repository.UserProfileRepository;
import app.data.repository.UserProfileResource;
import app.data.prefs.SettingsPrefs;
import app.relations.RelationRepositories;

import io.realm.Realm;

import java.util.ArrayList;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.UserProfile;
import me.evtelor.app.views.gallery.ImageSliderModel;

public final class UserProfileViewModel extends ViewModel {
    public ArrayList<ImageSliderModel> imageSliderModels;
    public Realm database;
    public MutableLiveData<UserProfile> profileLiveData;
    public final SettingsPrefs sharedPref;
    public final RelationRepositories userRepository;

    public UserProfileViewModel(RelationRepositories relationRepositories, SettingsPrefs settingsPrefs) {
        this.userRepository = relationRepositories;
        this.sharedPref = settingsPrefs;
        this.profileLiveData = new MutableLiveData<>();
        Realm realm = Realm.getDefaultInstance();
        this.database = realm;
        relationRepositories.userProfileRepository.setDatabase(realm);
        this.imageSliderModels = new ArrayList<>();
    }

    /**
     * Each call starts a new load and returns its own LiveData. The log shows the profile already
     * held, which is null until something sets profileLiveData.
     */
    public final LiveData<Resource<UserProfile>> fetchProfile(long userId, int requestType) {
        timber.log.Timber.d("userProfileData " + getProfile());
        UserProfileRepository repository = this.userRepository.userProfileRepository;
        AppExecutors appExecutors = repository.appExecutors;
        return new UserProfileResource(repository, userId, requestType, appExecutors).asLiveData();
    }

    public final UserProfile getProfile() {
        return this.profileLiveData.getValue();
    }

    @Override
    public void onCleared() {
        // This close pairs with getDefaultInstance in the constructor, so the Realm the repository
        // was given is closed as well.
        this.database.close();
    }
}
