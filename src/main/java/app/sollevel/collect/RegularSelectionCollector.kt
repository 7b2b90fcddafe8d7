/*
 * Turns each emitted set of dynamic market data into a refreshed regular-selection view state. For
 * every instrument in every category it finds the data entry with the same ticker and class code,
 * picks one market value by the category's content type, formats it and swaps it into the
 * instrument, leaving instruments with no formatted value unchanged. The rebuilt state is sent
 * through the view model's mutableEvents, while mutableState is only read. Nothing is emitted
 * while mutableState holds null.
 */
package app.sollevel.collect

import sollevel.format.SolleVelFormat.formatCategoryValue
import app.range.IntRanges
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.feature.infoservice.sollevel.impl.presentation.model.InstrumentValueViewState
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionCategoryViewModel
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is unconstrained, but emit casts every value to a Set of dynamic data, so a value that is not
 * a Set throws ClassCastException.
 */
internal class RegularSelectionCollector<T>(
    private val viewModel: RegularSelectionCategoryViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as Set<SolleVelDynamicData>).let { data ->
            viewModel.mutableState.value?.let { viewState ->
                val newCategories = viewState.categories.map { category ->
                    category.copy(
                        instruments = category.instruments.map { instrument ->
                            val formatData = data.find { it.ticker == instrument.ticker && it.classCode == instrument.classCode }
                            // Null when no data entry matches, its marketData is null, no entry of
                            // the wanted kind exists, or the found entry has a null value.
                            val formattedCategoryValue = formatData?.marketData?.let { marketData ->
                                when (category.contentType) {
                                    // Dividend stocks take the DD entry and the rest take
                                    // PotentialGrowth; the cast throws if a STOCKS category holds
                                    // an instrument whose value is not a Stock.
                                    SolleVelContentType.STOCKS -> {
                                        marketData.find {
                                            if ((instrument.instrumentValue as InstrumentValueViewState.Stock).isDividend) {
                                                it is SolleVelMarketData.StockData.DD
                                            } else {
                                                it is SolleVelMarketData.StockData.PotentialGrowth
                                            }
                                        }
                                    }

                                    // Takes whichever offer or maturity yield entry comes first in
                                    // marketData's order.
                                    SolleVelContentType.BONDS -> {
                                        marketData.find {
                                            it is SolleVelMarketData.BondData.OfferEffectiveYield || it is SolleVelMarketData.BondData.MaturityEffectiveYield
                                        }
                                    }
                                }?.let { foundMarketData ->
                                    foundMarketData.value?.let { value ->
                                        formatCategoryValue(
                                            rawValue = value,
                                            type = foundMarketData.type,
                                            currencyType = CurrencyType.UNKNOWN,
                                            contentType = category.contentType,
                                            isAllTickersRequest = (instrument.instrumentValue as? InstrumentValueViewState.Stock)?.isDividend
                                        )
                                    }
                                }
                            }

                            // A null formatted value keeps the instrument as it was, so its
                            // previous value stays in the state.
                            if (formattedCategoryValue != null) {
                                instrument.copy(
                                    instrumentValue = when (category.contentType) {
                                        SolleVelContentType.STOCKS -> {
                                            InstrumentValueViewState.Stock(
                                                formattedCategoryValue,
                                                isDividend = (instrument.instrumentValue as InstrumentValueViewState.Stock).isDividend
                                            )
                                        }

                                        // The rating comes from the TLSRate entry: for example a
                                        // raw "3", if inside the range, becomes 3 xor 7 = 4, while
                                        // a missing or non-integer value gives a null rating.
                                        SolleVelContentType.BONDS -> {
                                            // Clamp the TLS rate to its range, then flip its low three bits
                                            val rating = formatData?.marketData?.find { it is SolleVelMarketData.BondData.TLSRate }
                                                ?.value?.toIntOrNull()?.coerceIn(IntRanges.defaultRange)
                                                ?.xor(7)

                                            // Carries yieldDateTypeDescription over from the
                                            // current value, which must be a Bond or the cast
                                            // throws.
                                            InstrumentValueViewState.Bond(
                                                formattedCategoryValue,
                                                rating = rating,
                                                yieldDateTypeDescription = (instrument.instrumentValue as InstrumentValueViewState.Bond).yieldDateTypeDescription
                                            )
                                        }
                                    }
                                )
                            } else instrument
                        }
                    )
                }

                // Only the categories change; every other field of the current view state is
                // copied as is.
                viewModel.mutableEvents.emit(
                    viewState.copy(
                        categories = newCategories
                    )
                )
            }
        }
    }
}
