/*
 * Holds three assets-sorting settings (overall, by type, by industry) as state flows. Each flow is
 * seeded once, while the class is built, from the settings store on the constructing thread. Each
 * setter passes the new item and its key to the store's isEnabled call on the IO dispatcher. It
 * pushes the item into the matching flow only when that call returns true; a thrown exception
 * counts as false. Getters return read-only views of the same flows, so every collector sees each
 * accepted change.
 */
package inv.feature.portfolio.settings.impl.domain.interactor

import app.coroutines.DispatcherProvider
import app.resources.ResourceText
import portfoliosettings.AccountNameFormatter as SettingsStore
import app.trade.submit.SourceHolder
import portfolio.settings.sorting.AssetsSortingSettings
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingOptions
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.ManualSortItem
import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId
import portfoliosettings.PortfolioSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import ru.melrano.investor.R

internal class AssetsSortSettingsInteractorImpl(
    sourceHolder: SourceHolder,
    private val dispatchers: DispatcherProvider,
    private val settingsStore: SettingsStore
) : AssetsSortingSettings {

    /**
     * Fallback used when the stored by-type item is absent or unreadable: the manual option, with
     * the flag false and a fixed order of asset kinds, shares first and currency last.
     */
    private val defaultByTypeItem = AssetsByTypeSortingItem(
        AssetsByTypeSortingOptions.MANUAL,
        false,
        listOf(
            ManualSortItem.SHARE,
            ManualSortItem.BOND,
            ManualSortItem.FUND,
            ManualSortItem.DEPOSITORY_RECEIPT,
            ManualSortItem.NOTA,
            ManualSortItem.OTHER,
            ManualSortItem.CURRENCY
        )
    )

    /**
     * Fallback by-industry item, built with its single argument set to false.
     */
    private val defaultByIndustryItem = AssetsByIndustriesSortingItem(
        false
    )

    // Stored values fall back to the defaults when missing or unreadable
    private val mutableSortingItem = run {
        // The default is alphabetical and ascending, with a subtitle text built from
        // sourceHolder.delegate. This is the only use of sourceHolder, so it is not kept as a
        // field.
        val defaultSortingItem = AssetsSortingItem(
            id = SortItemId.SORT_BY_ALPHABETICALLY,
            isAscending = true,
            subtitle = ResourceText.ResourceTextDefaults.textDefault(
                sourceHolder.delegate,
                R.string.assets_sorting_alphabet_up_subtitle
            )
        )

        // The elvis turns a null result into the default, and getOrDefault does the same for a
        // thrown read, so a bad stored value never fails construction.
        val itemFromStore = runCatching {
            settingsStore.getSetting(
                PortfolioSettings.ASSETS_SORTING_SETTING,
                AssetsSortingItem::class.java,
            ) ?: defaultSortingItem
        }.getOrDefault(defaultSortingItem)

        MutableStateFlow(itemFromStore)
    }

    private val mutableByTypeItem = run {
        val itemFromStore = runCatching {
            settingsStore.getSetting(
                PortfolioSettings.ASSETS_SORTING_BY_TYPE_SETTING,
                AssetsByTypeSortingItem::class.java,
            ) ?: defaultByTypeItem
        }.getOrDefault(defaultByTypeItem)

        MutableStateFlow(itemFromStore)
    }

    private val mutableByIndustryItem = run {
        val itemFromStore = runCatching {
            settingsStore.getSetting(
                PortfolioSettings.ASSETS_SORTING_BY_INDUSTRY_SETTING,
                AssetsByIndustriesSortingItem::class.java,
            ) ?: defaultByIndustryItem
        }.getOrDefault(defaultByIndustryItem)

        MutableStateFlow(itemFromStore)
    }

    /**
     * Read-only views handed out by the getters, so callers can collect but only the setters can
     * emit.
     */
    private val sortingItem = mutableSortingItem.asStateFlow()
    private val byTypeItem = mutableByTypeItem.asStateFlow()
    private val byIndustryItem = mutableByIndustryItem.asStateFlow()


    /**
     * If the store call returns false or throws, the flow keeps its current value and the caller
     * gets no error. Because this is a StateFlow, emitting an item equal to the current one does
     * not notify collectors again.
     */
    override suspend fun setAssetsSorting(item: AssetsSortingItem) {
        withContext(dispatchers.getIoDispatcher()) {
           if (runCatching {
                   settingsStore.isEnabled(
                       key = PortfolioSettings.ASSETS_SORTING_SETTING,
                       value = item,
                   )
               }.getOrDefault(false))
            { mutableSortingItem.emit(item) }
        }
    }

    /**
     * Returns the same instance on every call. It already holds a value from construction, so a
     * new collector gets the current item at once.
     */
    override fun getAssetsSorting(): StateFlow<AssetsSortingItem> {
        return sortingItem
    }

    /**
     * Same accept-then-emit rule as setAssetsSorting, under the by-type key; a false or failed
     * store call leaves byTypeItem unchanged.
     */
    override suspend fun setAssetsByTypeSorting(item: AssetsByTypeSortingItem) {
        withContext(dispatchers.getIoDispatcher()) {
           if (runCatching {
                   settingsStore.isEnabled(
                       key = PortfolioSettings.ASSETS_SORTING_BY_TYPE_SETTING,
                       value = item,
                   )
               }.getOrDefault(false) )
            { mutableByTypeItem.emit(item) }
        }
    }

    override fun getAssetsByTypeSorting(): StateFlow<AssetsByTypeSortingItem> {
        return byTypeItem
    }

    /**
     * Same accept-then-emit rule, under the by-industry key.
     */
    override suspend fun setAssetsByIndustriesSorting(item: AssetsByIndustriesSortingItem) {
        withContext(dispatchers.getIoDispatcher()) {
           if (runCatching {
                   settingsStore.isEnabled(
                       key = PortfolioSettings.ASSETS_SORTING_BY_INDUSTRY_SETTING,
                       value = item,
                   )
               }.getOrDefault(false))
            { mutableByIndustryItem.emit(item) }
        }
    }

    override fun getAssetsByIndustriesSorting(): StateFlow<AssetsByIndustriesSortingItem> {
        return byIndustryItem
    }
}
