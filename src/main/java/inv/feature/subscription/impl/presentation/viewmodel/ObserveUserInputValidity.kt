/*
 * Submit is enabled only when the input is valid and a price exists. The amount is valid only if a
 * non-null amount is also present.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import java.math.BigDecimal

internal fun SubscriptionViewModel.observeUserInputValidity(amount: BigDecimal?, price: BigDecimal?, isValid: Boolean) {
    (isValid && price != null).also {
        isSubmitEnabled.value = it
        isAmountValid.value = it && amount != null
    }
}
