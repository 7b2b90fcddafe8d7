/*
 * Declares two Kotlin suspend functions in their Java form: each takes a symbol and a locale and
 * completes its continuation with a Result wrapping a CompanyProfileModel.
 */
package app.loading;

import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface CompanyProfileSource {
    Object fetchProfile(String symbol, String locale, Continuation<? super Result<CompanyProfileModel>> continuation);

    Object refreshProfile(String symbol, String locale, Continuation<? super Result<CompanyProfileModel>> continuation);
}
