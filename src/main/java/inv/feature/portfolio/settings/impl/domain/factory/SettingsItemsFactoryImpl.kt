/*
 * Builds the portfolio settings screen items from a list of resource ids and returns them keyed by
 * id, in the order the ids were given. First it reads the current value of each of eight setting
 * flows into a PortfolioSettingsModel snapshot. Then it maps each id to a header, navigation,
 * accounts, switch or selectable item. The aggregation-screen flag in that snapshot decides which
 * per-account or all-account setting each content switch shows, and whether the dependent controls
 * are enabled. Any id not handled here throws IllegalArgumentException, so callers may pass only
 * the supported ids.
 */
package inv.feature.portfolio.settings.impl.domain.factory

import portfoliosettings.PortfolioSettingsInteractor
import app.trade.submit.Submitter
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import kotlinx.coroutines.flow.first
import app.account.Account2
import app.account.PortfolioSettingsModel
import app.resources.ResourceText
import ru.melrano.investor.R
import portfolio.settings.sorting.AssetsSortingSettings

class SettingsItemsFactoryImpl(
    private val assetsSortingStore: AssetsSortingSettings,
    private val settingsFlows: PortfolioSettingsInteractor,
    private val resourceProvider: ResourceText,
) : Submitter {

    /**
     * The names map gives titles for the payments, stories and textbook switches; an id missing
     * from it gets an empty title. If an id appears twice, the map keeps a single entry for it.
     */
    override suspend fun submit(
        ids: ArrayList<Int>,
        accounts: List<Account2>,
        names: Map<Int, String>,
        isAlternateSections: Boolean
    ): Map<Int, PortfolioSettingsItem> {
        // The snapshot is taken once, before mapping, so every item sees the same setting values.
        // Each flow is suspended on until it emits its first value.
        val model = createPortfolioSettingsModel()
        // The LinkedHashMap is sized to the id count and keeps insertion order, so the screen
        // order follows the ids list.
        return ids.associateWithTo(LinkedHashMap(ids.size)) { id ->
            when (id) {

                R.id.sorting_header_item -> PortfolioSettingsItem.HeaderItem(
                    itemId = id,
                    text = getString(R.string.sorting_settings_header_item_name)
                )

                R.id.sorting_asset_groups_settings_item -> PortfolioSettingsItem.NavigationItem(
                    itemId = id,
                    iconRes = R.drawable.ic_36_sorting,
                    title = getString(R.string.sorting_assets_group_settings_item_name)
                )

                R.id.sorting_asset_settings_item -> PortfolioSettingsItem.NavigationItem(
                    itemId = id,
                    iconRes = R.drawable.ic_35_arrow_up_and_down,
                    title = getString(R.string.sorting_asset_settings_item_name),
                    description = assetsSortingStore.assetsSorting.value.subtitle
                )

                R.id.all_accounts_header_item -> PortfolioSettingsItem.HeaderItem(
                    itemId = id,
                    text = getString(R.string.all_accounts_header_item_name)
                )

                // With 2 accounts, the title is the plural string and isPluralAccounts is true.
                // With 1 account, both are singular. With 0 accounts, the title is also singular
                // and visibility is false, so the item is hidden.
                R.id.accounts_names_settings_item -> {
                    PortfolioSettingsItem.AccountsItem(
                        itemId = id,
                        title = if (accounts.size > 1) {
                            getString(R.string.account_names_header_item_name)
                        } else {
                            getString(R.string.account_name_header_item_name)
                        },
                        accounts = accounts,
                        isPluralAccounts = accounts.size > 1,
                        visibility = accounts.isNotEmpty()
                    )
                }

                R.id.showing_aggregation_screen_settings_item -> PortfolioSettingsItem.SwitchItem(
                    itemId = id,
                    iconRes = R.drawable.ic_36_smartphone_plus,
                    title = getString(R.string.showing_aggregation_screen_settings_item_name),
                    isChecked = model.aggregationScreenEnabled,
                    isEnabled = true
                )

                // This switch can be changed only while the aggregation screen is enabled. Its
                // checked state still shows the stored value when it is disabled.
                R.id.show_aggregation_screen_first_settings_item -> PortfolioSettingsItem.SwitchItem(
                    itemId = id,
                    iconRes = R.drawable.ic_36_pages,
                    title = getString(R.string.showing_aggregation_screen_first_settings_item_name),
                    isChecked = model.aggregationScreenFirstEnabled,
                    isEnabled = model.aggregationScreenEnabled
                )

                R.id.screen_sections_header_item -> {
                    // isAlternateSections only picks which of two header strings is shown; the
                    // item type and id stay the same.
                    if (isAlternateSections) {
                        PortfolioSettingsItem.HeaderItem(
                            itemId = id,
                            text = getString(R.string.screens_sections_item_name)
                        )
                    } else {
                        PortfolioSettingsItem.HeaderItem(
                            itemId = id,
                            text = getString(R.string.screen_sections_item_name)
                        )
                    }
                }

                // Both the enabled state and the selected button follow the aggregation flag. When
                // aggregation is on, ALL_ACCOUNT_PAGE is selected; when it is off, ACCOUNT_PAGES
                // is selected and the control is disabled.
                R.id.selecting_screen_type_settings_item -> PortfolioSettingsItem.SelectableItem(
                    itemId = id,
                    isEnabled = model.aggregationScreenEnabled,
                    selectedButton = if (model.aggregationScreenEnabled) PortfolioSettingsItem.SelectableItem.Button.ALL_ACCOUNT_PAGE else PortfolioSettingsItem.SelectableItem.Button.ACCOUNT_PAGES
                )

                R.id.showing_payments_settings_item -> {
                    // With aggregation on, the switch reflects the all-accounts payments setting;
                    // with it off, it reflects the per-account one. The switch is enabled in both
                    // cases.
                    if (model.aggregationScreenEnabled) {
                        PortfolioSettingsItem.SwitchItem(
                            itemId = R.id.showing_payments_settings_item,
                            iconRes = R.drawable.ds_ic_36_calendar_checkmark,
                            title = names[id] ?: "",
                            isChecked = model.allAccountPaymentsEnabled,
                            isEnabled = true
                        )
                    } else {
                        PortfolioSettingsItem.SwitchItem(
                            itemId = R.id.showing_payments_settings_item,
                            iconRes = R.drawable.ds_ic_36_calendar_checkmark,
                            title = names[id] ?: "",
                            isChecked = model.accountPaymentsEnabled,
                            isEnabled = true
                        )
                    }
                }

                R.id.showing_stories_settings_item -> {
                    // With aggregation on, the switch shows the all-accounts stories setting,
                    // otherwise the per-account one. The icon, title and enabled state are the
                    // same in both branches.
                    if (model.aggregationScreenEnabled) {
                        PortfolioSettingsItem.SwitchItem(
                            itemId = R.id.showing_stories_settings_item,
                            iconRes = R.drawable.ds_ic_36_cards_carousel,
                            title = names[id] ?: "",
                            isChecked = model.allAccountStoriesEnabled,
                            isEnabled = true
                        )
                    } else {
                        PortfolioSettingsItem.SwitchItem(
                            itemId = R.id.showing_stories_settings_item,
                            iconRes = R.drawable.ds_ic_36_cards_carousel,
                            title = names[id] ?: "",
                            isChecked = model.accountStoriesEnabled,
                            isEnabled = true
                        )
                    }
                }

                // Same rule as stories: the aggregation flag picks between the all-account and
                // per-account textbook setting.
                R.id.showing_textbook_settings_item -> PortfolioSettingsItem.SwitchItem(
                    itemId = R.id.showing_textbook_settings_item,
                    iconRes = R.drawable.ds_ic_36_student_hat,
                    title = names[id] ?: "",
                    isChecked = if (model.aggregationScreenEnabled) model.allAccountTextBookEnabled else model.accountTextBookEnabled,
                    isEnabled = true
                )

                else -> throw IllegalArgumentException(
                    "This itemId is not supported!"
                )
            }
        }
    }

    /**
     * The arguments are positional, so they must stay in the order of the PortfolioSettingsModel
     * constructor's parameters. Swapping two of them would silently mix up the settings. The flows
     * are read one after another, not at the same time.
     */
    suspend fun createPortfolioSettingsModel(): PortfolioSettingsModel {
        return PortfolioSettingsModel(
            settingsFlows.getShowingAggregationScreenSettings().first(),
            settingsFlows.getShowingAggregationScreenFirstSettings().first(),
            settingsFlows.getAccountsEventsSettings().first(),
            settingsFlows.getAccountsStoriesSettings().first(),
            settingsFlows.getAccountsTextBookSettings().first(),
            settingsFlows.getAllAccountsEventsSettings().first(),
            settingsFlows.getAllAccountsStoriesSettings().first(),
            settingsFlows.getAllAccountsTextBookSettings().first()
        )
    }

    /**
     * String ids are resolved through the shared ResourceText default helper using this factory's
     * resource provider.
     */
    fun getString(id: Int): String = ResourceText.ResourceTextDefaults.textDefault(resourceProvider, id)
}
