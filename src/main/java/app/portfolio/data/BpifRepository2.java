/*
 * Declares two loads in Kotlin suspend form: a list of SberBpifDto records and a map of balances
 * keyed by java.util.Currency. Each load returns its value or the coroutine suspension marker.
 */
package app.portfolio.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inv.feature.portfolio.core.impl.data.model.SberBpifDto;

import java.util.Currency;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import currency2.CurrencyInfo;

public interface BpifRepository2 {

    @Nullable
    Object fetchBpifs(@NonNull Continuation<? super List<SberBpifDto>> continuation);

    @Nullable
    Object fetchBalances(@NonNull Continuation<? super Map<Currency, CurrencyInfo>> continuation);
}
