/*
 * Re-sorts a portfolio assets element each time the source flow signals, reading the latest
 * assets, preferences and sorters from the shared AssetSectionSorterImpl rather than from the
 * signal itself. On each signal it runs the securities, by-type, by-industries and currency sorts
 * concurrently, waits for all four, moves each short position directly after its matching long,
 * and emits the rebuilt element. While assets or preferences are missing it emits null, and while
 * any sorter result is null it emits the assets unsorted.
 */
package inv.feature.portfolio.main.composite.impl.domain.interactor.assetSection

import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import logging.Logger2

import portfolio.assets.PortfolioAssetsElement

private class SortMapFlow(
    private val source: Flow<Unit>,
    private val sorter: AssetSectionSorterImpl,
) : Flow<PortfolioAssetsElement?> {
    override suspend fun collect(collector: FlowCollector<PortfolioAssetsElement?>) {
        source.collect {
            Logger2.root.log("performSort()")
            val assets = sorter.assets
            val accountPreferences = sorter.accountPreferences.value
            val sorted =
                if (assets != null && accountPreferences != null) {
                    // Adding the default dispatcher moves the sorting off the caller's thread, and
                    // the async children stay under this coroutine, so they are cancelled when
                    // collection is.
                    withContext(currentCoroutineContext() + sorter.dispatcherProvider.getDefaultDispatcher()) {
                        val securities = async { sorter.assetSorter?.sort(assets.securities) }

                        val byTypeAsync =
                            async {
                                // Stays true only if no by-type group holds an item in the chosen
                                // currency with a non-null currencyValue; the first such item
                                // flips it and ends the scan, and the result picks the normal
                                // sorter instead of the reversed one.
                                var hasGoodCurrency = true
                                val currencyCode = accountPreferences.chosenCurrency.currencyCode

                                for (currency in assets.groupsAssetByType) {
                                    val itemWithCurrency = currency.values.groupValue.find { it.currencyCode == currencyCode }

                                    if (itemWithCurrency?.currencyValue != null) {
                                        hasGoodCurrency = false
                                        break
                                    }
                                }

                                if (hasGoodCurrency) {
                                    sorter.byTypeReversedSorter?.sort(assets.groupsAssetByType)
                                } else {
                                    sorter.byTypeSorter?.sort(assets.groupsAssetByType)
                                }
                            }

                        val byIndustries = async { sorter.industriesSorter?.sort(assets.groupsAssetByIndustries) }
                        val currencies = async { sorter.currencySorter.sort(assets.currencies) }

                        // All four are awaited before anything is built, so results from one
                        // signal never mix with another, and an exception from any sort surfaces
                        // here.
                        val securitiesSorted = securities.await()
                        val byTypeSorted = byTypeAsync.await()
                        val byIndustriesSorted = byIndustries.await()
                        val currenciesSorted = currencies.await()

                        // A null result means that sorter has not been built yet, so the unsorted
                        // assets go out instead of a partly sorted element.
                        if (securitiesSorted != null &&
                            (byTypeSorted != null) &&
                            (byIndustriesSorted != null) &&
                            (currenciesSorted != null)
                        ) {
                            val securities1 =
                                if (securitiesSorted.any { it.isShort }) {//переносим шорты строго после  лонгов
                                    val mutableList = securitiesSorted.toMutableList()
                                    val shorts = mutableList.filter { it.isShort }
                                    for (shortAsset in shorts) {
                                        mutableList.find {
                                            !it.isShort &&
                                                (it.assetId.shortId == shortAsset.assetId.shortId)
                                        }?.let { longAsset ->
                                            mutableList.remove(shortAsset)
                                            mutableList.add(
                                                mutableList.indexOf(longAsset) + 1,
                                                shortAsset,
                                            )
                                        }
                                    }
                                    mutableList
                                } else {
                                    securitiesSorted
                                }

                            PortfolioAssetsElement(
                                currentType = assets.currentType,
                                currentNumber = assets.currentNumber,
                                groupsAssetByType = byTypeSorted,
                                groupsAssetByIndustries = byIndustriesSorted,
                                securities = securities1,
                                currencies = currenciesSorted,
                                accountGroup = assets.accountGroup,
                                assets.fortsMarket,
                            )
                        } else {
                            assets
                        }
                    }
                } else {
                    null
                }

            // Emitted after withContext returns, so downstream receives it in the collector's own
            // context rather than on the default dispatcher.
            collector.emit(sorted)
        }
    }
}

/** The sorted assets element on every update signal, or null while assets or preferences are missing. */
internal fun AssetSectionSorterImpl.sortedOnUpdates(): Flow<PortfolioAssetsElement?> = SortMapFlow(updates, this)
