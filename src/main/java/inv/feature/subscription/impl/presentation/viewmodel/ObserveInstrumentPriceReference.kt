/*
 * Exposes loadInstrument as a bound suspend function reference.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import domain.subscription.SubscriptionRepository

internal fun SubscriptionRepository.observeInstrumentPriceReference(): suspend (String) -> Any? = this::loadInstrument
