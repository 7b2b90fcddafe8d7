/*
 * Maps portfolio-settings listener callbacks to fixed analytics event names and sends them through
 * the tracker. Most callbacks either log one constant event or, for a boolean, choose between an
 * Enable and a Disable variant, both with a null parameter map. Three callbacks attach parameters.
 * The sort-order toggle adds a sortOrderGroup tag, the item toggle merges visibility parameters
 * from the shared mapper with an account-count tag, and the sort change adds a sortAssets tag
 * chosen by the sort type's enum position and direction.
 */
package app.portfolio.analytics2;

import app.portfolio.analytics.AssetsListListener;
import inv.feature.portfolio.analytics.api.model.SortAssets;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import tracking.AnalyticsTracker;

public final class PortfolioSettingsAnalytics2 implements AssetsListListener {
    /**
     * Supplies the visibility parameters that onItemToggled merges into the Show event; no other
     * callback here reads it.
     */
    public final AgreementAnalyticsParams mapper;
    /**
     * Every callback in this class logs through this tracker via AnalyticsLoggerKt.logEvent.
     */
    public final AnalyticsTracker analytics;

    public PortfolioSettingsAnalytics2(AnalyticsTracker analytics, AgreementAnalyticsParams mapper) {
        this.analytics = analytics;
        this.mapper = mapper;
    }

    @Override
    public final void onSearchCleared() {
        // Logs the rename-save button click with a null parameter map, unlike the three callbacks
        // that build one.
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings RenameSaveButtom Click", null);
    }

    @Override
    public final void onChartToggled(boolean enabled) {
        // Enabled logs the account-card Education Enable event and disabled logs the matching
        // Disable event; the other boolean toggles below follow the same two-event pattern for
        // other sections.
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AccCard Education Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AccCard Education Disable", null);
        }
    }

    @Override
    public final void onCompactToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AccCard Stories Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AccCard Stories Disable", null);
        }
    }

    @Override
    public final void onPriceToggled(boolean enabled) {
        // Both branches send the same event name and key and differ only in the value: enabled
        // gives sortOrderGroup=changeSortOrderGroup and disabled gives
        // sortOrderGroup=manualDisable.
        Map params = enabled
                ? MapsKt.mapOf(TuplesKt.to("sortOrderGroup", "changeSortOrderGroup"))
                : MapsKt.mapOf(TuplesKt.to("sortOrderGroup", "manualDisable"));
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort OrderGroupApply Click", params);
    }

    @Override
    public final void onFilterApplied() {
        // Logs the ascending cost-by-type grouping choice; onFilterOpened logs the descending one.
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort GroupTypeCostAscending Click", null);
    }

    @Override
    public final void onFilterOpened() {
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort GroupTypeCostDescending Click", null);
    }

    @Override
    public final void onTotalsToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort Manual Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort Manual Disable", null);
        }
    }

    @Override
    public final void onScrolledToTop() {
        // Logs the descending cost-by-industry grouping; onListRefreshed logs the ascending one.
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort GroupIndustryCostDescending Click", null);
    }

    @Override
    public final void onListRefreshed() {
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort GroupIndustryCostAscending Click", null);
    }

    @Override
    public final void onHiddenToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings ShowAllAccCard First Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings ShowAllAccCard First Disable", null);
        }
    }

    @Override
    public final void onArchiveToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings ShowAllAccCard Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings ShowAllAccCard Disable", null);
        }
    }

    @Override
    public final void onSortOpened() {
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort Assets Click", null);
    }

    /**
     * Any type other than 0 or 1, including negative values, falls to the FewAcc branch. The tag
     * is added after scrParams(enabled), and Kotlin's map plus lets right-hand entries overwrite,
     * so a NumberOfAcc key coming from the mapper would be replaced. Example: type 4 sends the
     * mapper's parameters plus NumberOfAcc=FewAcc, while type 0 sends the mapper's parameters
     * alone.
     */
    @Override
    public final void onItemToggled(int type, boolean enabled) {
        // No account adds no parameter; one account and several accounts are tagged differently
        Map params = MapsKt.plus(mapper.scrParams(enabled),
                type != 0
                ? type != 1 ? MapsKt.mapOf(TuplesKt.to("NumberOfAcc", "FewAcc"))
                : MapsKt.mapOf(TuplesKt.to("NumberOfAcc", "OneAcc")) : MapsKt.emptyMap());
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings Show", params);
    }

    @Override
    public final void onZeroBalanceToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AllAccCard Stories Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AllAccCard Stories Disable", null);
        }
    }

    /**
     * The tag depends on the position of type within SortAssets, not on its name. Ordinals 0 to 4
     * each have one tag per direction; for example, ordinal 3 ascending sends
     * sortAssets=pnlPercentAscending and ordinal 0 descending sends ABCDescending. Reordering
     * SortAssets changes which tag is sent. A new constant reaches the default branch and throws
     * NoWhenBranchMatchedException, and a null type fails at ordinal().
     */
    @Override
    public final void onSortChanged(SortAssets type, boolean ascending) {
        Map params;
        if (ascending) {
            switch (type.ordinal()) {
                case 0:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "ABCAscending"));
                    break;
                case 1:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "\u0441urrentValueAscending"));
                    break;
                case 2:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "pnlCurrencyAscending"));
                    break;
                case 3:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "pnlPercentAscending"));
                    break;
                case 4:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "investAscending"));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // The descending table mirrors the ascending one case by case, so a new sort type
            // needs a case in both switches.
            switch (type.ordinal()) {
                case 0:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "ABCDescending"));
                    break;
                case 1:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "\u0441urrentValueDescending"));
                    break;
                case 2:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "pnl\u0421urrencyDescending"));
                    break;
                case 3:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "pnlPercentDescending"));
                    break;
                case 4:
                    params = MapsKt.mapOf(TuplesKt.to("sortAssets", "investDescending"));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Reached only once a tag has been chosen; an unmatched ordinal throws before any event is
        // logged.
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort AssetsApply Click", params);
    }

    @Override
    public final void onSortApplied() {
        // Logs the Sections click under SetSort, separate from the Assets click that onSortOpened
        // logs.
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings SetSort Sections Click", null);
    }

    @Override
    public final void onEmptyStateShown() {
        // Logs the generic settings Error event with a null parameter map.
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings Error", null);
    }

    @Override
    public final void onSelectionCleared() {
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings Rename Click", null);
    }

    @Override
    public final void onFavoritesToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AccCard UpcomingPayments Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AccCard UpcomingPayments Disable", null);
        }
    }

    @Override
    public final void onSearchToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AllAccCard Education Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AllAccCard Education Disable", null);
        }
    }

    @Override
    public final void onGroupingToggled(boolean enabled) {
        if (enabled) {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AllAccCard UpcomingPayments Enable", null);
        } else {
            AnalyticsLoggerKt.logEvent(analytics, "PortfolioSettings AllAccCard UpcomingPayments Disable", null);
        }
    }
}
