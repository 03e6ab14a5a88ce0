/*
 * Holds two lazily created services, a country request and a car brand request, each built from
 * the context given on its first call.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.CarBrandRequest;
import com.quameto.b.request.CountryRequest;
import com.quameto.data.repo.impl.CarBrandRepository;
import com.quameto.data.repo.impl.CountryRepository;

public class DataProviderHolder {
    private static CountryRequest primaryInstance;
    private static CarBrandRequest secondaryInstance;

    public static CountryRequest getPrimaryService(Context ctx) {
        // The first context passed is kept; later arguments are ignored once the instance exists.
        if (primaryInstance == null)
            primaryInstance = new CountryRepository(ctx);
        return primaryInstance;
    }

    public static CarBrandRequest getSecondaryService(Context ctx) {
        // Independent of the primary service: creating one does not create the other.
        if (secondaryInstance == null)
            secondaryInstance = new CarBrandRepository(ctx);
        return secondaryInstance;
    }
}
