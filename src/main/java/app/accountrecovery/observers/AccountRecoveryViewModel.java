/*
 * Holds the state shared by the account recovery screens: three repositories passed in at
 * construction and three LiveData holders that the screens' observers watch. The repositories are
 * final for the view model's life. The LiveData fields are public and not final, so an observer
 * must subscribe to whichever instance the field holds at that moment.
 */
package app.accountrecovery.observers;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.repository.AvailabilityRepository;
import app.data.repository.EntityUpdateRepository;
import app.data.repository.PasswordResetRepository;

public final class AccountRecoveryViewModel extends ViewModel {

    public MutableLiveData<String> emailMessageLiveData;
    public MutableLiveData<String> mobileMessageLiveData;
    public MutableLiveData<Boolean> nextEnabledLiveData;
    public final PasswordResetRepository accountRecoveryRepository;
    public final AvailabilityRepository availabilityRepository;
    public final EntityUpdateRepository updateEntitiesRepository;

    public AccountRecoveryViewModel(@NonNull PasswordResetRepository accountRecoveryRepository,
                                    @NonNull EntityUpdateRepository updateEntitiesRepository,
                                    @NonNull AvailabilityRepository availabilityRepository) {
        super();
        this.accountRecoveryRepository = accountRecoveryRepository;
        this.updateEntitiesRepository = updateEntitiesRepository;
        this.availabilityRepository = availabilityRepository;

        emailMessageLiveData = new MutableLiveData<>();
        mobileMessageLiveData = new MutableLiveData<>();
        // Next starts as false, so the next button is disabled until true is posted. The two
        // message holders start with no value, so their observers get no callback until a first
        // value is set.
        nextEnabledLiveData = new MutableLiveData<>(false);

    }
}
