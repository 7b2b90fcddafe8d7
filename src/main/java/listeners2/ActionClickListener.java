/*
 * One click listener serves many screens and cells: actionType chooses the action and target is
 * the object it acts on, cast to the type that case expects. An action either invokes a callback
 * held by the target, dispatches a named event from a cell, or finds the target's router and goes
 * back, exits, replaces, pushes a screen or shows a dialog. The clicked view is never read. A
 * target of the wrong type for its actionType throws ClassCastException on click.
 */
package listeners2;

import android.view.View;

import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileFragmentNew;
import inv.feature.promotions.api.presentation.cell.ItemMoveToProgressButtonCell;
import inv.feature.profile.impl.presentation.navigation.ProfileChooseAvatarDialogScreen;

import unnamed.CommonUtils2;
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen;
import inv.feature.portfolio.main.presentation.PortfolioFragment;
import inv.feature.profile.impl.domain.model.Tariff;
import app.currency3.UiHelpers;
import inv.feature.instrument.history.presentation.view.InstrumentStoplossHintDialog;
import inv.feature.nontrade.impl.presentation.fragment.transferresult.TransferResultFragment;
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog;
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaAccountSectionFragmentDelegate;
import inv.feature.notification.feed.api.presentation.navigation.CyvoNiaScreen;
import inv.feature.notification.feed.impl.presentation.fragment.NoInternetFragment;
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment;
import app.events3.ButtonState;
import inv.feature.instrument.coupons.presentation.view.CouponsCalendarView;
import inv.feature.instrument.news.presentation.cell.InstrumentNewsLoadingErrorCell;
import inv.feature.notification.feed.impl.presentation.cell.OptionCell;
import inv.feature.portfolio.payouts.presentation.cell.AllPaymentsCell;
import app.cells.BindableItem;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ActionClickListener(Object target, int actionType){
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(@androidx.annotation.Nullable View view) {
        // Unlisted values, such as 1 to 4 or 11, match no case, and the click is ignored.
        switch (actionType) {
            case 0:/* DifficultInstrumentDialog */
                DifficultInstrumentDialog difficultDialog = (DifficultInstrumentDialog) target;
                // Finds the router that owns the dialog and exits through it.
                CommonUtils2.exit(CommonUtils2.findRouter(difficultDialog));
                return;
            // Cases 5, 7, 15, 17 and 22 only invoke a no-argument callback field of the target.
            case 5:/* CouponsCalendarView */
                ((CouponsCalendarView) target).onPrevItemsClick.invoke();
                return;
            case 6:/* InstrumentStoplossHintDialog */
                ((InstrumentStoplossHintDialog) target).dismiss();
                return;
            case 7:/* InstrumentNewsLoadingErrorCell */
                ((InstrumentNewsLoadingErrorCell) target).onClickButton.invoke();
                return;
            case 8:/* IpoCancelFragment */
                IpoCancelFragment ipoCancelFragment = (IpoCancelFragment) target;
                // Searches the fragment's parents for the convey router and goes back one step on
                // it.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(ipoCancelFragment));
                return;
            case 9:/* IpoTradeOfertaBannerCell */
                // Dispatches a plain CLICK event from the banner cell through the static
                // BindableItem helper.
                BindableItem.dispatchEventSimple((IpoTradeOfertaBannerCell) target, "CLICK");
                return;
            case 10:/* IpoTradeOfertaAccountSectionFragmentDelegate */
                // The router is looked up from the fragment the delegate holds, not from the
                // delegate itself.
                CommonUtils2.goBack(CommonUtils2.findRouter(((IpoTradeOfertaAccountSectionFragmentDelegate) target).fragment));
                return;
            case 12:/* InstrumentCarouselCell */
                InstrumentCarouselCell carouselCell = (InstrumentCarouselCell) target;
                // Passes the cell as both arguments and emits BONDS_CLICK rather than a generic
                // CLICK.
                BindableItem.notifyEventFrom(carouselCell, carouselCell, "BONDS_CLICK");
                return;
            case 15:/* ButtonState */
                ButtonState buttonState = (ButtonState) target;
                buttonState.onClick.invoke();
                return;
            case 16:/* TransferResultFragment */
                TransferResultFragment transferResultFragment = (TransferResultFragment) target;
                // Hands the fragment to UiHelpers.openStackWithRoot, which performs the
                // navigation.
                UiHelpers.openStackWithRoot(transferResultFragment);
                return;
            case 17:/* OptionCell */
                OptionCell optionCell = (OptionCell) target;
                optionCell.action.invoke();
                return;
            case 19:/* NoInternetFragment */
                NoInternetFragment noInternetFragment = (NoInternetFragment) target;
                // Replaces the current screen with a CyvoNiaScreen named NoInternetScreen instead
                // of pushing a new one.
                CommonUtils2.replaceScreen(CommonUtils2.findRouter(noInternetFragment), new CyvoNiaScreen("NoInternetScreen"));
                return;
            case 21:/* PortfolioFragment */
                PortfolioFragment portfolioFragment = (PortfolioFragment) target;
                // The history click is tracked before navigating.
                // (onScreenStopped is the tracker's method that sends "Portfolio History Click".)
                portfolioFragment.getAnalytics().onScreenStopped();
                // Pushes a new history screen onto the convey router found among the fragment's
                // parents.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(portfolioFragment), new ProxyHistoryScreen());
                return;
            case 22:/* AllPaymentsCell */
                ((AllPaymentsCell) target).onAllPayoutsClicked.invoke();
                return;
            case 24:/* NotificationsFragment */
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                // Uses findRouter, not the parent convey-router search that cases 8, 21 and 25
                // use.
                CommonUtils2.goBack(CommonUtils2.findRouter(notificationsFragment));
                return;
            case 25:/* ProfileFragmentNew */
                ProfileFragmentNew profileFragment = (ProfileFragmentNew) target;
                // Shows the avatar chooser as a dialog through the convey router found among the
                // profile's parents.
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(profileFragment), ProfileChooseAvatarDialogScreen.INSTANCE);
                return;
            case 27:/* ItemMoveToProgressButtonCell */
                ((ItemMoveToProgressButtonCell) target).dispatchEvent("CLICK", kotlin.collections.CollectionsKt.emptyList());
                return;
            case 28:/* PromotionFragment */
                PromotionFragment promotionFragment = (PromotionFragment) target;
                // The fragment closes itself; no router is looked up here.
                promotionFragment.closeScreen();
                return;
        }
    }
}
