package app.countrycode;

import app.data.repository.RelationshipDataSource;

import j.r.w_2;

import p.k.b.g_2;

/**
 * Holds the repository passed in; the field is final and never reassigned.
 */
public final class CountryCodeViewModel extends w_2 {
    public final RelationshipDataSource repository;

    public CountryCodeViewModel(RelationshipDataSource countryCodeRepository) {
        super();
        g_2.e(countryCodeRepository, "countryCodeRepository");
        this.repository = countryCodeRepository;
    }
}
