/*
 * Builds and keeps the list of portfolio settings items for a settings screen, and sends each
 * toggle click to the settings interactor and to analytics. load() fetches the accounts and picks
 * which item ids apply. The builder turns those ids into items keyed by id, which are published
 * into items. Each item is then subscribed to its settings flows, so later changes are patched in
 * through replaceItem. selectedButton is shared state: it chooses whether the events, stories and
 * textbook switches read and write the all-accounts setting or the per-account setting. Toggle
 * handlers only write the negated isChecked and leave the visible refresh to those subscriptions.
 */
package inv.feature.portfolio.settings.impl.presentation.viewmodel

import app.account.Account2
import corp.repository.MelteNorRepository as AgreementRepository
import app.portfolio.analytics.AssetsListListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import portfoliosettings.PortfolioSettingsInteractor
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import app.result2.LoadResult
import ru.melrano.investor.R.id as ViewIds
import portfolio.settings.sorting.AssetsSortingSettings
import app.trade.submit.Submitter
import common.labels.LabelProvider as SubtitleProvider
import unnamed.CommonUtils2

class SettingsViewModel(
        private val itemBuilder: Submitter,
        private val settingsRepository: PortfolioSettingsInteractor,
        private val agreementRepository: AgreementRepository,
        private val assetSortingRepository: AssetsSortingSettings,
        private val subtitleProvider: SubtitleProvider,
        internal val analytics: AssetsListListener,
) : ViewModel() {
    /**
     * The one list the screen renders; every change assigns a new list so the StateFlow emits, and
     * items keep their position because updates map over the list by id.
     */
    private val items = MutableStateFlow<List<PortfolioSettingsItem>>(emptyList())
    /**
     * Stays null until load() sets it; while null, the page-dependent toggle handlers fall to
     * their else branch and do nothing, and the switch subscriptions wait because of
     * filterNotNull.
     */
    private val selectedButton =
            MutableStateFlow<PortfolioSettingsItem.SelectableItem.Button?>(null)
    /**
     * Receives Loading at the start of load(), then either Failure with the caught error or the
     * loaded account list.
     */
    private val loadResult = CommonUtils2.createEmptyStateFlow<List<Account2>>()
    val loadResultOut = loadResult
    /**
     * Rename outcomes come straight from the agreement repository; renameAgreement only submits
     * and never writes here itself.
     */
    val renameResults: SharedFlow<Result<String>> = agreementRepository.resultFlow()
    val itemsFlow = items

    /**
     * Inside with(selectedButton), value is selectedButton.value, so the selection is stored
     * first. That makes the switch subscriptions re-emit for the new page, then the type-selection
     * item, found by its id, is redrawn with the button.
     */
    fun onSelectedButtonClick(button: PortfolioSettingsItem.SelectableItem.Button) {
        viewModelScope.launch {
            with(selectedButton) {
                value = button
                val selectableItem = items.value.firstOrNull {
                    it.id == ViewIds.selecting_screen_type_settings_item
                } as PortfolioSettingsItem.SelectableItem
                replaceItem(selectableItem.copy(selectedButton = button))
            }
        }
    }

    /**
     * Writes the opposite of what the switch showed; isChecked itself is refreshed by the combine
     * subscription started in load(), not here.
     */
    fun onShowAggregationScreenFirstToggleClick(item: PortfolioSettingsItem.SwitchItem) {
        viewModelScope.launch {
            Logger2.root.debug("onShowAggregationScreenFirstToggleClick()")
            settingsRepository.updateShowingAggregationScreenFirst(!item.isChecked)
            analytics.onArchiveToggled(!item.isChecked)
        }
    }

    /**
     * The write also changes isEnabled of the aggregation-first switch and of the type-selection
     * item, because both subscribe to this setting in load().
     */
    fun onShowingAggregationScreenToggleClick(item: PortfolioSettingsItem.SwitchItem) {
        viewModelScope.launch {
            Logger2.root.debug("onShowingAggregationScreenToggleClick()")
            settingsRepository.updateShowingAggregationScreen(!item.isChecked)
            analytics.onHiddenToggled(!item.isChecked)
        }
    }

    /**
     * The same switch stores two settings; which one is written depends on the page selected at
     * click time, and the analytics event differs per page.
     */
    fun onShowingEventsToggleClick(item: PortfolioSettingsItem.SwitchItem) {
        viewModelScope.launch {
            Logger2.root.debug("onShowingEventsToggleClick()")
            when (selectedButton.value) {
                PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE -> {
                    settingsRepository.updateAllAccountsEvents(!item.isChecked)
                    analytics.onCompactToggled(!item.isChecked)
                }

                PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES -> {
                    settingsRepository.updateAccountsEvents(!item.isChecked)
                    analytics.onFavoritesToggled(!item.isChecked)
                }

                else -> Unit
            }
        }
    }

    /**
     * Same page-dependent routing as the events toggle, applied to the stories settings.
     */
    fun onShowingStoriesToggleClick(item: PortfolioSettingsItem.SwitchItem) {
        viewModelScope.launch {
            Logger2.root.debug("onShowingStoriesToggleClick()")
            when (selectedButton.value) {
                PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE -> {
                    settingsRepository.updateAllAccountsStories(!item.isChecked)
                    analytics.onZeroBalanceToggled(!item.isChecked)
                }

                PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES -> {
                    settingsRepository.updateAccountsStories(!item.isChecked)
                    analytics.onGroupingToggled(!item.isChecked)
                }

                else -> Unit
            }
        }
    }

    /**
     * Same page-dependent routing, applied to the textbook settings, with no debug log line.
     */
    fun onShowingTextBookToggleClick(item: PortfolioSettingsItem.SwitchItem) {
        viewModelScope.launch {
            when (selectedButton.value) {
                PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE -> {
                    settingsRepository.updateAllAccountsTextBook(!item.isChecked)
                    analytics.onSearchToggled(!item.isChecked)
                }

                PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES -> {
                    settingsRepository.updateAccountsTextBook(!item.isChecked)
                    analytics.onChartToggled(!item.isChecked)
                }

                else -> Unit
            }
        }
    }

    /**
     * Переименование договора
     */
    fun renameAgreement(agreementId: String, name: String) {
        // NonCancellable lets the submission run to its end even if viewModelScope is cancelled
        // meanwhile; the outcome surfaces on renameResults.
        viewModelScope.launch(NonCancellable) {
            agreementRepository.submitParticipation(agreementId, name)
        }
    }

    /**
     * Swaps in the given account wherever an AccountsItem holds one with the same number; other
     * item kinds and non-matching accounts are kept, and no match leaves the content unchanged.
     */
    fun replaceAgreement(agreement: Account2) {
        items.value = items.value.map { item ->
            when (item) {
                is PortfolioSettingsItem.AccountsItem -> item.copy(
                        accounts = item.accounts.map { account ->
                            if (agreement.number == account.number) agreement else account
                        },
                )

                else -> item
            }
        }
    }

    /**
     * Replaces every item with the same id; an item whose id is absent is dropped silently, not
     * appended.
     */
    fun replaceItem(item: PortfolioSettingsItem) {
        items.value = items.value.map { originalItem ->
            if (originalItem.id == item.id) item else originalItem
        }
    }

    fun load() {
        viewModelScope.launch {
            loadResult.emit(LoadResult(LoadResult.Loading))
            // CancellationException is rethrown so that cancelling the coroutine ends it instead
            // of being reported as a load Failure.
            val accountsResult = try {
                Result.success(agreementRepository.loadHistory())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val error = accountsResult.exceptionOrNull()
            if (error != null) {
                loadResult.emit(LoadResult(LoadResult.Failure(error)))
                return@launch
            }

            // Cannot throw here, since a failure already returned above.
            val accounts = accountsResult.getOrThrow()
            val regularContractSubtitle = subtitleProvider.getSubtitle()
            val masterContractSubtitle = subtitleProvider.getActionText()
            val microServiceSubtitle = subtitleProvider.getTitle()
            val hasAccounts = accounts.isNotEmpty()
            val hasSeveralAccounts = accounts.size > 1
            // Only providers that return non-null text get an entry, so each section switch
            // appears only when it has a subtitle; buildMap keeps insertion order, so the switches
            // are listed as payments, stories, textbook.
            val subtitles = buildMap {
                if (regularContractSubtitle != null) {
                    put(ViewIds.showing_payments_settings_item, regularContractSubtitle)
                }
                if (masterContractSubtitle != null) {
                    put(ViewIds.showing_stories_settings_item, masterContractSubtitle)
                }
                if (microServiceSubtitle != null) {
                    put(ViewIds.showing_textbook_settings_item, microServiceSubtitle)
                }
            }
            // Example: one account and two non-null subtitles give sorting header, groups, asset
            // sorting, accounts names, sections header and the two switch ids, seven in all. Three
            // accounts with all subtitles give all twelve ids, including the all-accounts block
            // and the type selector.
            val settingsIds = mutableListOf<Int>().apply {
                add(ViewIds.sorting_header_item)
                add(ViewIds.sorting_asset_groups_settings_item)
                add(ViewIds.sorting_asset_settings_item)
                if (hasSeveralAccounts) {
                    add(ViewIds.all_accounts_header_item)
                    add(ViewIds.showing_aggregation_screen_settings_item)
                    add(ViewIds.show_aggregation_screen_first_settings_item)
                }
                if (hasAccounts) {
                    add(ViewIds.accounts_names_settings_item)
                }
                if (subtitles.isNotEmpty()) {
                    add(ViewIds.screen_sections_header_item)
                    if (hasSeveralAccounts) {
                        add(ViewIds.selecting_screen_type_settings_item)
                    }
                    addAll(subtitles.keys)
                }
            }

            // The builder gets a copy of the id list, and its result is read below by id, so any
            // lookup whose id was not requested returns null and skips that subscription.
            val builderItems = itemBuilder.submit(
                    ArrayList(settingsIds),
                    accounts,
                    subtitles,
                    hasSeveralAccounts
            )
            items.value = builderItems.map { it.value }

            // Keeps this switch's isChecked in step with the main aggregation setting for as long
            // as viewModelScope lives.
            builderItems[ViewIds.showing_aggregation_screen_settings_item]?.let { uncastedItem ->
                val item = uncastedItem as PortfolioSettingsItem.SwitchItem
                settingsRepository.getShowingAggregationScreenSettings()
                        .onEach {
                            replaceItem(item.copy(isChecked = it))
                        }
                        .launchIn(viewModelScope)
            }

            builderItems[ViewIds.show_aggregation_screen_first_settings_item]?.let { uncastedItem ->
                val item = uncastedItem as PortfolioSettingsItem.SwitchItem
                // combine emits only after both flows have emitted once. isChecked comes from the
                // aggregation-first setting, and isEnabled from the main setting.
                settingsRepository.getShowingAggregationScreenSettings().combine(
                        settingsRepository.getShowingAggregationScreenFirstSettings(),
                ) { settingsPart, settingsResult ->
                    replaceItem(
                            item.copy(
                                    isChecked = settingsResult,
                                    isEnabled = settingsPart,
                            )
                    )
                }.launchIn(viewModelScope)
            }
            // The initial selection comes from the built item. After that, a false main setting
            // forces ACCOUNT_PAGES and disables the selector, while a true one keeps the current
            // selection and shows ALL_ACCOUNT_PAGE if it is null, without storing it.
            val uncastedTypeSelectionItem = builderItems[ViewIds.selecting_screen_type_settings_item]
            if (uncastedTypeSelectionItem != null) {
                val typeSelectionItem = uncastedTypeSelectionItem as PortfolioSettingsItem.SelectableItem
                selectedButton.value = typeSelectionItem.selectedButton
                settingsRepository.getShowingAggregationScreenSettings()
                        .onEach { settingsVisibleOnWidget ->
                            // Without the main setting only account pages can be selected
                            val button = if (!settingsVisibleOnWidget) {
                                selectedButton.value = PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES
                                PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES
                            } else {
                                selectedButton.value
                            }
                            val buttonValue = button
                                    ?: PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE
                            replaceItem(
                                    typeSelectionItem.copy(
                                            isEnabled = settingsVisibleOnWidget,
                                            selectedButton = buttonValue
                                    )
                            )
                        }.launchIn(viewModelScope)
            } else {
                // Without a selector (fewer than two accounts or no subtitles), per-account
                // settings are the only target, so the switches and toggle handlers work on them.
                selectedButton.value = PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES
            }

            // combine emits only once all three flows have a value. Example: with ACCOUNT_PAGES
            // selected, accounts true and all-accounts false, the switch shows checked, and
            // choosing ALL_ACCOUNT_PAGE re-emits it unchecked.
            builderItems[ViewIds.showing_payments_settings_item]?.let { uncastedItem ->
                val item = uncastedItem as PortfolioSettingsItem.SwitchItem
                combine(
                        selectedButton.filterNotNull(),
                        settingsRepository.getAccountsEventsSettings(),
                        settingsRepository.getAllAccountsEventsSettings(),
                ) { selectedButton, accountsValue, allAccountsValue ->
                    val isEnabled = when (selectedButton) {
                        PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES -> accountsValue
                        PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE -> allAccountsValue
                    }
                    replaceItem(item.copy(isChecked = isEnabled))
                }.launchIn(viewModelScope)
            }

            // Same selection-driven pattern as the payments switch, over the stories settings.
            builderItems[ViewIds.showing_stories_settings_item]?.let { uncastedItem ->
                val item = uncastedItem as PortfolioSettingsItem.SwitchItem
                combine(
                        selectedButton.filterNotNull(),
                        settingsRepository.getAccountsStoriesSettings(),
                        settingsRepository.getAllAccountsStoriesSettings(),
                ) { selectedButton, accountsValue, allAccountsValue ->
                    val isEnabled = when (selectedButton) {
                        PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES -> accountsValue
                        PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE -> allAccountsValue
                    }
                    replaceItem(item.copy(isChecked = isEnabled))
                }.launchIn(viewModelScope)
            }
            // Same selection-driven pattern, over the textbook settings.
            builderItems[ViewIds.showing_textbook_settings_item]?.let { uncastedItem ->
                val item = uncastedItem as PortfolioSettingsItem.SwitchItem
                combine(
                        selectedButton.filterNotNull(),
                        settingsRepository.getAccountsTextBookSettings(),
                        settingsRepository.getAllAccountsTextBookSettings(),
                ) { selectedButton, accountsValue, allAccountsValue ->
                    val isEnabled = when (selectedButton) {
                        PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES -> accountsValue
                        PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE -> allAccountsValue
                    }
                    replaceItem(item.copy(isChecked = isEnabled))
                }.launchIn(viewModelScope)
            }

            // The sorting item shows the current sorting's subtitle as its description, updated on
            // each emission in a separate coroutine.
            builderItems[ViewIds.sorting_asset_settings_item]?.let { uncastedItem ->
                val item = uncastedItem as PortfolioSettingsItem.NavigationItem
                viewModelScope.launch {
                    assetSortingRepository.getAssetsSorting().collect {
                        replaceItem(item.copy(description = it.subtitle))
                    }
                }
            }

            // Emitted after the subscriptions are started; they run in viewModelScope and keep
            // updating items after this coroutine ends.
            loadResult.emit(LoadResult(accounts))
        }
    }

    /**
     * A null or blank name puts the given account back unchanged. Otherwise the account is rebuilt
     * with the new name (the parameter wins over the receiver's own name inside with), shown at
     * once, stored by account number and reported to analytics.
     */
    fun applyAgreementName(agreement: Account2, name: String?) {
        if (name.isNullOrBlank()) {
            replaceAgreement(agreement)
        } else {
            val newAgreementItem = with(agreement) {
                Account2(number, sum, currency, name, isEnabled)
            }
            replaceAgreement(newAgreementItem)
            settingsRepository.saveSetting(agreement.number, name)
            analytics.onScrolledToTop()
        }
    }
}
