/*
 * One click listener class serving many screens: the constructor stores a target object and a
 * branch number, and onClick switches on that number, casts target to the type that branch expects
 * and runs its action. Actions include going back through a router looked up from a view or
 * fragment, invoking a cell's callback, switching a screen's state, sending an event from a bound
 * item, or opening a dialog. A target of the wrong type for its number makes the cast throw
 * ClassCastException, and a number with no branch leaves the switch without acting.
 */
package toolbar;

import inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment;

import android.view.View;

import app.ipo.list.UsefulCardsViewHolder;
import app.stoploss.ui.StoplossHistoryHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioHeaderCell;
import inv.feature.portfolio.coreui.cell.HeaderCell;
import androidx.appcompat.widget.Toolbar;
import inv.feature.help.faq.impl.presentation.HelpFaqSearchFragment;
import inv.feature.infoservice.finindicators.instrument.presentation.fragment.FinancialIndicatorsPeriodsFragment;
import inv.feature.instrument.overview.presentation.OtcDisclaimerFragment;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment;
import kotlin.reflect.KProperty;
import unnamed.CommonUtils2;
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryFragment;
import app.cells.BindableItem;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.help.impl.presentation.cell.MapCell;
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailDisclaimerCell;
import inv.design.view.operation.OperationStatusLayout;
import inv.feature.nontrade.impl.presentation.fragment.withdrawresult.WithdrawResultFragment;
import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen;

// Cases 2, 3, 6, 10-12, 14, 15, 17, 18, 21, 23-25 and the default wait, unchanged, in wip/src/main/java/toolbar/ClickDispatcherOutlines.java.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Typed as Object because each branch needs a different class; only the branch chosen by id
     * decides which cast must succeed.
     */
    public final Object target;
    // Номер ветки в onClick
    public final int id;

    /**
     * Stores both values without checks, so a mismatched pair is discovered only when the view is
     * clicked.
     */
    public ClickDispatcher(Object target, int i) {
        this.id = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HelpFaqSearchFragment helpFaqSearchFragment = (HelpFaqSearchFragment) this.target;
                KProperty<Object>[] bindingProperties = HelpFaqSearchFragment.bindingProperties;
                // Looks up a router starting from the fragment and hands it to goBack.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(helpFaqSearchFragment));
                return;
            // case 1 of ClickDispatcher
            case 1:
                ((MapCell) this.target).onClick.invoke();
                return;
            // case 4 of ClickDispatcher
            case 4:
                RegularSelectionCategoryFragment regularSelectionCategoryFragment = (RegularSelectionCategoryFragment) this.target;
                KProperty<Object>[] regularSelectionProperties = RegularSelectionCategoryFragment.delegatedProperties;
                // The whole action is the fragment's own sendResultAndExit; nothing else runs in
                // this branch.
                regularSelectionCategoryFragment.sendResultAndExit();
                return;
            case 5:
                ThematicSelectionFragment thematicSelectionFragment = (ThematicSelectionFragment) this.target;
                // Content is shown first, then the selection is reloaded with the screen's own
                // arguments.
                thematicSelectionFragment.showContent();
                thematicSelectionFragment.loadThemeSelectionFromServer();
                return;
            case 7:
                FinancialIndicatorsPeriodsFragment financialIndicatorsPeriodsFragment = (FinancialIndicatorsPeriodsFragment) this.target;
                KProperty<Object>[] financialIndicatorsProperties = FinancialIndicatorsPeriodsFragment.delegatedProperties;
                // Only puts the screen into its loading state; this branch starts no reload
                // itself.
                financialIndicatorsPeriodsFragment.showLoading();
                return;
            // case 8 of ClickDispatcher
            case 8:
                ((ForecastDetailDisclaimerCell) this.target).onClick.invoke();
                return;
            // Passes the clicked view with a null second argument, unlike case 27, which passes
            // the cell's first-button action.
            case 9:
                ((MarketWelveLioHeaderCell) this.target).onLegacyClick(view, null);
                return;
            case 13:
                Function0<Unit> onAddClick = ((StoplossHistoryHolder) this.target).onAddClick;
                // onAddClick may be null; a holder without a callback ignores the click.
                if (onAddClick != null) {
                    onAddClick.invoke();
                    return;
                }
                return;
            case 16:
                // Here target is the Toolbar view itself rather than a fragment, so the router
                // lookup starts from the view.
                Toolbar toolbar = (Toolbar) this.target;
                KProperty<Object>[] otcDisclaimerProperties = OtcDisclaimerFragment.delegatedProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
            case 19:
                UsefulCardsViewHolder usefulCardsViewHolder = (UsefulCardsViewHolder) this.target;
                // Always reports the tutorialId of the first item, whatever was tapped; with an
                // empty items list, get(0) throws.
                usefulCardsViewHolder.onItemClick.invoke(usefulCardsViewHolder.items.get(0).tutorialId);
                return;
            case 20:
                IpoTradeOfertaParticipationFragment ipoTradeOfertaParticipationFragment = (IpoTradeOfertaParticipationFragment) this.target;
                KProperty<Object>[] ofertaParticipationProperties = IpoTradeOfertaParticipationFragment.delegatedProperties;
                // Same back navigation as case 0, starting from this fragment.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(ipoTradeOfertaParticipationFragment));
                return;
            // case 22 of ClickDispatcher
            case 22:
                InstrumentCarouselCell instrumentCarouselCell = (InstrumentCarouselCell) this.target;
                // Sends the fixed event key CURRENCIES_CLICK, passing the cell as both of the
                // first two arguments.
                BindableItem.notifyEventFrom(instrumentCarouselCell, instrumentCarouselCell, "CURRENCIES_CLICK");
                return;
            // case 26 of ClickDispatcher
            case 26:
                OperationStatusLayout operationStatusLayout = (OperationStatusLayout) this.target;
                KProperty<Object>[] withdrawResultProperties = WithdrawResultFragment.delegatedProperties;
                // Instead of going back, opens the shared PortfolioOperationInfoDialogScreen
                // instance through the router found from the layout view.
                CommonUtils2.showDialog(CommonUtils2.findConveyRouter(operationStatusLayout), PortfolioOperationInfoDialogScreen.instance);
                return;
            // case 27 of ClickDispatcher
            case 27:
                UniversalNotificationCell.TwoButtonsNotificationCell twoButtonsNotificationCell = (UniversalNotificationCell.TwoButtonsNotificationCell) this.target;
                // Forwards the clicked view together with the cell's firstButtonAction to its
                // legacy click handler.
                twoButtonsNotificationCell.onLegacyClick(view, twoButtonsNotificationCell.firstButtonAction);
                return;
            // Same null-action legacy click as case 9, for a header cell.
            case 28:
                ((HeaderCell) this.target).onLegacyClick(view, null);
                return;
        }
    }
}
