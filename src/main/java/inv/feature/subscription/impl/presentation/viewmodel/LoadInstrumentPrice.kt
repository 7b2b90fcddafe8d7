/*
 * Pushes a signal into priceRefresh, so the instrument price is requested again.
 */
package inv.feature.subscription.impl.presentation.viewmodel

internal suspend fun SubscriptionViewModel.loadInstrumentPrice() = priceRefresh.emit(Unit)
