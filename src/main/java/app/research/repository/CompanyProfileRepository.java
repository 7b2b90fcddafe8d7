/*
 * Declares a Kotlin suspend fetch of a company profile by id and locale, seen from Java as a
 * Continuation parameter and an Object return.
 */
package app.research.repository;

import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CompanyProfileRepository {

    Object fetchCompanyProfile(@NotNull final String id, @NotNull final String locale, Continuation<? super Result<CompanyProfileModel>> cont);
}
