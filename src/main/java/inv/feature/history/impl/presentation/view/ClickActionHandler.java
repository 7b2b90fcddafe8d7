/*
 * Runs one of many unrelated click actions, picked by an integer code fixed at construction and
 * applied to a target object of whatever type that code expects. Depending on the case, the click
 * opens a tutorial, invokes a callback stored on the target, navigates through a router located
 * from it, reloads data through its view model, raises a cell event, or dismisses a dialog. Every
 * case returns right after its action, so a click performs at most one.
 */
package inv.feature.history.impl.presentation.view;

import app.feature.FragmentActionDelegate;

import android.view.View;

import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailScreen;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelFragment;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailTestingBottomSheetFragment;
import inv.feature.market.main.presentation.MarketFragment;
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionItemCell;
import inv.feature.unqualtesting.api.enums.ScreenType;
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import routing.ScreenFinder;

import unnamed.CommonUtils2;
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog;
import kotlin.reflect.KProperty;
import research.review.ui.OtherReviewsViewHolder;
import share.app.navigation.TutorialsScreen;
import app.currency3.UiHelpers;
import androidx.activity.s_2;
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderOldScreen;
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailTestingDialog;
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelViewModel;
import inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorAuthorsCell;
import inv.feature.instrument.news.presentation.cell.InstrumentNewsInternetErrorCell;
import inv.feature.briritia.impl.presentation.cell.TopInfoCell;
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen;
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.market.instrumentlist.impl.presentation.view.MarketCurrencyPagedFragment;
import inv.feature.nontrade.impl.presentation.dialog.portfoliooperationinfo.PortfolioOperationInfoDialog;
import app.events3.ErrorEvent;
import inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferFragment;
import app.cells.BindableItem;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.market.search.impl.presentation.cell.SearchInstrumentErrorCell;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import inv.design.view.operation.OperationStatusLayout;
import inv.feature.nontrade.impl.presentation.fragment.transferresult.TransferResultFragment;
import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen;

/**
 * One click listener shared by many screens and cells. action picks the branch, and target must be
 * the type that branch casts to, or the click throws ClassCastException. Any action outside 0 to
 * 28 falls to the default branch, which expects a NotificationsSettingsFragment. Cases 4, 5, 6, 7, 10, 14, 15, 17, 18, 19, 20, 21, 22, 24, 26 and 27 are here;
 * the others and the default wait, unchanged, in
 * wip/src/main/java/inv/feature/history/impl/presentation/view/ClickActionHandlerOutlines.java.
 */
public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Compared against the case labels on every click; it never changes after construction.
     */
    public final int action;
    /**
     * Only cast inside the chosen case, so nothing checks its type when the handler is built.
     */
    public final Object target;

    /**
     * Arguments come target first, then action, the reverse of the field order.
     */
    public ClickActionHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An action with no case below matches nothing and the click has no effect.
        switch (this.action) {
            case 4:
                KProperty<Object>[] difficultInstrumentProperties = DifficultInstrumentDialog.delegatedProperties;
                DifficultInstrumentDialog difficultInstrumentDialog = (DifficultInstrumentDialog) this.target;
                // Opens the product tutorial screen built with 9, launched from the dialog through
                // UiHelpers.
                UiHelpers.openTutorial(difficultInstrumentDialog, new TutorialsScreen.ProductScreen(9));
                return;
            // The disclaimer callback is invoked with no null check, so if the field is null the
            // click throws NullPointerException.
            case 5:
                ((IndicatorAuthorsCell) this.target).onDisclaimerClick.invoke();
                return;
            case 6:
                KProperty<Object>[] welveLioProperties = WelveLioDetailFragment.propertyDelegates;
                // The router is searched for in the fragment's parents; the disclaimer screen gets
                // INVEST_IDEA and null.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents((WelveLioDetailFragment) this.target), new InfoServiceInfoScreen.DisclaimerScreen(DisclaimerType.INVEST_IDEA, null));
                return;
            case 7:
                ((OtherReviewsViewHolder) this.target).onAllClick.invoke();
                return;
            case 10:
                ((InstrumentNewsInternetErrorCell) this.target).onRetry.invoke();
                return;
            case 18:
                InstrumentCarouselCell instrumentCarouselCell = (InstrumentCarouselCell) this.target;
                // The same cell is passed as both of the first two arguments, with event key
                // STOCKS_CLICK.
                BindableItem.notifyEventFrom(instrumentCarouselCell, instrumentCarouselCell, "STOCKS_CLICK");
                return;
            case 19:
                CmsMarketSelectionItemCell cmsMarketSelectionItemCell = (CmsMarketSelectionItemCell) this.target;
                // The CLICK event carries a one-element list holding the cell's own item.
                cmsMarketSelectionItemCell.dispatchEvent("CLICK", CollectionsKt.listOf(cmsMarketSelectionItemCell.item));
                return;
            case 14:
                IpoCancelFragment ipoCancelFragment = (IpoCancelFragment) this.target;
                // Reloads through the fragment's view model using the UUID from its screen data,
                // with true as the second argument.
                ipoCancelFragment.getViewModel().startLoad(ipoCancelFragment.getScreenData().getUuid(), true);
                return;
            case 15:
                IpoDetailTestingBottomSheetFragment ipoDetailTestingBottomSheetFragment = (IpoDetailTestingBottomSheetFragment) this.target;
                // The survey proxy screen receives the dialog's survey code as a string, TEST,
                // null, the last IpoDetailScreen that ScreenFinder locates through the router, and
                // MARKET; the router is looked up in parents twice, once for this search and once
                // to navigate.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(ipoDetailTestingBottomSheetFragment), new WelsaRiaProxyNavigationScreen(String.valueOf(ipoDetailTestingBottomSheetFragment.getDialogData().getSurveyCode()), UnqualTestingScreen.TEST, null, ScreenFinder.findLastScreen(CommonUtils2.findConveyRouterInParents(ipoDetailTestingBottomSheetFragment), Reflection.getOrCreateKotlinClass(IpoDetailScreen.class)), ScreenType.MARKET));
                return;
            case 17:
                KProperty<Object>[] currencyPagedProperties = MarketCurrencyPagedFragment.delegatedProperties;
                // Navigates back on the router found in the fragment's parents.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents((MarketCurrencyPagedFragment) this.target));
                return;
            case 20:
                // Each delegate handles the action in the order getDelegates returns them; an
                // empty list makes the click do nothing.
                for (FragmentActionDelegate fragmentActionDelegate : ((MarketFragment) this.target).getDelegates()) {
                    fragmentActionDelegate.handleAction();
                }
                return;
            case 21:
                Function0<Unit> function0 = ((SearchInstrumentErrorCell) this.target).onButtonClick;
                // onButtonClick may be null, and then the click is ignored.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            // closeListener is invoked with no null check.
            case 22:
                ((TopInfoCell) this.target).closeListener.invoke();
                return;
            case 24:
                KProperty<Object>[] operationInfoProperties = PortfolioOperationInfoDialog.delegatedProperties;
                PortfolioOperationInfoDialog portfolioOperationInfoDialog = (PortfolioOperationInfoDialog) this.target;
                // The dialog closes itself; no router is involved.
                portfolioOperationInfoDialog.dismiss();
                return;
            case 26:
                ErrorEvent errorEvent = (ErrorEvent) this.target;
                KProperty<Object>[] transferProperties = TransferFragment.delegatedProperties;
                // The action comes entirely from the event's own onClick callback.
                errorEvent.onClick.invoke();
                return;
            case 27:
                OperationStatusLayout operationStatusLayout = (OperationStatusLayout) this.target;
                KProperty<Object>[] transferResultProperties = TransferResultFragment.delegatedProperties;
                // Shows the shared PortfolioOperationInfoDialogScreen instance through the router
                // found from the layout.
                CommonUtils2.showDialog(CommonUtils2.findConveyRouter(operationStatusLayout), PortfolioOperationInfoDialogScreen.instance);
                return;
        }
    }
}
