/*
 * Declares a lookup in Kotlin suspend form that turns a list of currencies into a MoneyExchanger
 * delivered through the continuation.
 */
package app.portfolio.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Currency;
import java.util.List;

import kotlin.coroutines.Continuation;

import app.portfolio5.MoneyExchanger;

public interface RateRepository {

    @NonNull
    Object fetchRates(
            @NonNull List<Currency> currencies,
            @NonNull Continuation<? super MoneyExchanger> continuation);
}
