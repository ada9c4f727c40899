/*
 * Holds the repository for the country code screen; Kotlin's null check in the constructor throws
 * on a null repository before the field is set.
 */
package app.countrycode;

import app.data.repository.RelationshipDataSource;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CountryCodeViewModel extends ViewModel {
    public final RelationshipDataSource repository;

    public CountryCodeViewModel(RelationshipDataSource countryCodeRepository) {
        super();
        Intrinsics.checkNotNullParameter(countryCodeRepository, "countryCodeRepository");
        this.repository = countryCodeRepository;
    }
}
