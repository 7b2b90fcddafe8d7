/*
 * Writable currency protocol: updateCurrency sets the currency ISO code, and null is an accepted
 * argument.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface MutableCurrencyProtocol extends RawCurrencyProtocol {

    void updateCurrency(@Nullable String currencyISOCode);
}
