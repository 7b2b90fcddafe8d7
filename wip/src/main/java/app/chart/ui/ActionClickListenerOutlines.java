package app.chart.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import depth.state.MarketDepthItem;
import solrinix.SuggestChipItem;
import solrinix.SuggestChipListener;
import solrinix.SuggestChipViewHolder;
import app.invest.disclaimer.WelveLioDetailViewState;
import app.market4.MarketDepthViewHolder;
import app.market.icons.MarketNewOnExchange;
import app.navigation.FragmentNavigation;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.Navigator;
import app.promotion.ui.SummaryItem;
import app.feed.actions.ReportsViewModel;
import app.reports.model.ReportHint;
import app.selection.disclaimer.SelectionInstrumentActionViewState;
import app.ui.bindings3.FormFieldsBinding;

import unnamed.NavigationUtils;

import inv.coreui.alert.DesignOldRichAlertData;
import inv.coreui.alert.DesignOldRichAlertDialogFragment;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseMonthYearDialog;
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseDateDialogFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseMonthYearParams;
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams;
import inv.feature.corpactionsreports.impl.presentation.main.cell.ReportDepoHintsCell;
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SelectionInstrumentButtonAdapter;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.presentation.cell.InstrumentListCell;
import inv.feature.market.newon.exchange.presentation.cell.MarketNewOnExchangeCell;
import inv.feature.market.search.api.domain.model.RecentlyWatched;
import inv.feature.market.search.impl.presentation.cell.RecentlyWatchedCell;
import inv.feature.profile.impl.presentation.adapter.ProfileTariffAccountsAdapter;
import inv.feature.profile.impl.presentation.model.AgreementWithPosition;
import inv.feature.promotions.impl.presentation.fragment.SaleConditionsFragment;
import inv.feature.stories.api.domain.models.StoryAction;
import inv.feature.stories.impl.presentation.fragment.StoryFragment;

import kotlin.collections.CollectionsKt;

import ru.pellalor.nova.components.calendar.DesignHorizontalCalendarField;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;

import share.app.navigation.TutorialsScreen;

/**
 * Moved unchanged out of ActionClickListener (app/chart/ui/ActionClickListener.java): every case of
 * its onClick switch but the candle size click (0), the item click (1), the amount field's hint tooltip (3), the instrument summary card (5) and the numeric
 * keyboard digit (4) and the IPO risks text link (11), with the default branch, since their targets are adapters, cells, dialogs and
 * screens still waiting outside the build. They go back into that switch when those join the build.
 * The suggest chip's click (18) is back, reading the holder's boundItem and calling onChipSelected,
 * the names that SuggestChipViewHolder and SuggestChipListener give them.
 * Case 14 (a recently watched instrument) is back too (session 23): the cell gives, under the name that the case reads, a field for its
 * onRecentlyWatchedClickListener callback (onItemClick) (@JvmField, added lines).
 * Case 9 (a selection instrument's button) is back too (session 23): the button holder gives its
 * onClick under the name that the case reads, onButtonClick (@JvmField, added lines).
 * Case 2 (a rich alert's button) is back too (session 23): DesignOldRichAlertDialogFragment's companion
 * onButtonClicked is @JvmStatic and no longer private, as the case calls it.
 * Case 6 (the report period sheet's custom period) is back too (session 24): it logs the click
 * through the sheet's ReportEvents (lazyService, @JvmField) and opens ReportsChoosePeriodScreen
 * through CommonUtils2's router.
 */
public final class ActionClickListenerOutlines {

    public static void onClick(int action, Object target, Object argument, View view) {
        switch (action) {
            case 8: {
                ((ReportDepoHintsCell) target).onHintAction("CLOSE", CollectionsKt.listOf((ReportHint) argument)); break;
            }
            case 10: {
                WelveLioDetailFragment fragment = (WelveLioDetailFragment) target;
                WelveLioDetailViewState state = (WelveLioDetailViewState) argument;
                FragmentExtenstionsKt.openLink(fragment, state.link);
                break;
            }
            case 12: {
                FormFieldsBinding binding = (FormFieldsBinding) target;
                InstrumentListCell cell = (InstrumentListCell) argument;
                // Opens the market screen on the fund list, then switches this cell's tab selector
                // to FUNDS.
                Navigator navigator = NavigationUtils.findNavigator(binding.root);
                NavigationUtils.navigateTo(navigator,
                        new MarketRootScreen(null, null, "ALL_FUND", false, null, null, null, null, null, null,
                        null, null, null, null, 0L, 0.0F, null, null, null, false, false, 2097147, null));
                cell.tabSelector.selectTab(MarketTab.FUNDS);
                break;
            }
            case 13: {
                MarketNewOnExchangeCell cell = (MarketNewOnExchangeCell) target;
                MarketNewOnExchange item = (MarketNewOnExchange) argument;
                cell.onInstrumentClick.invoke(item.instrument);
                break;
            }
            case 15: {
                ProfileTariffAccountsAdapter.ProfileTariffAccountViewHolder holder = (ProfileTariffAccountsAdapter.ProfileTariffAccountViewHolder) target;
                ProfileTariffAccountsAdapter adapter = (ProfileTariffAccountsAdapter) argument;
                // A holder that is not bound to an item is ignored: no callback runs and the
                // selection does not change.
                AgreementWithPosition position = (AgreementWithPosition) holder.getItem();
                if (position != null) {
                    // The callback runs before selectedPosition changes. notifyDataSetChanged then
                    // rebinds every row, so the previously selected row is cleared as well.
                    holder.onAccountClick.invoke(position);
                    adapter.selectedPosition = holder.getBindingAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 16: {
                SaleConditionsFragment fragment = (SaleConditionsFragment) target;
                SummaryItem item = (SummaryItem) argument;
                // The argument must be a SummaryItem.Link. Any other kind of SummaryItem throws
                // ClassCastException here.
                fragment.openLink(((SummaryItem.Link) item).link);
                break;
            }
            case 17: {
                Fragment fragment = (StoryFragment) target;
                StoryAction storyAction = (StoryAction) argument;
                // 512 = FLAG_LAYOUT_NO_LIMITS
                fragment.requireActivity().getWindow().clearFlags(512);
                switch (storyAction) {
                    case MARKET:
                        FragmentNavigation.openMarket(fragment, "DEFAULT", null, null, null, null, null, null, null, null, null, 0L,
                                false, 524283);
                        break;
                    case IIS_OPEN:
                        FragmentNavigation.openScreen(fragment, new TutorialsScreen.TopicScreen());
                        break;
                    case BONDS:
                        FragmentNavigation.openMarket(fragment, "ALL_BOND", null, null, null, null, null, null, null, null, null, 0L,
                                false, 524283);
                        break;
                    case STOCKS:
                        FragmentNavigation.openMarket(fragment, "ALL_STOCK", null, null, null, null, null, null, null, null, null,
                                0L, false, 524283);
                        break;
                    // IOS and BLUE_CHIPS open the same default market list as MARKET.
                    case IOS:
                        FragmentNavigation.openMarket(fragment, "DEFAULT", null, null, null, null, null, null, null, null, null, 0L,
                                false, 524283);
                        break;
                    case CURRENCIES:
                        FragmentNavigation.openMarket(fragment, "ALL_CURRENCIES", null, null, null, null, null, null, null, null,
                                null, 0L, false, 524283);
                        break;
                    // HOT_COUPONS opens the same bond list as BONDS.
                    case HOT_COUPONS:
                        FragmentNavigation.openMarket(fragment, "ALL_BOND", null, null, null, null, null, null, null, null, null, 0L,
                                false, 524283);
                        break;
                    case BLUE_CHIPS:
                        FragmentNavigation.openMarket(fragment, "DEFAULT", null, null, null, null, null, null, null, null, null, 0L,
                                false, 524283);
                        break;
                    case BPIF:
                        FragmentNavigation.openMarket(fragment, "ALL_BPIF", null, null, null, null, null, null, null, null, null, 0L,
                                false, 524283);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }
}
