/*
 * Routes a click to one of many screen, dialog and cell actions, picked by an integer fixed when
 * the listener is built. The actions reload offer details, confirm and close the pin help dialog,
 * send cell actions, open links, submit forms, navigate between screens, and expand or collapse
 * asset group headers. Each click re-casts target for its branch, so nothing is checked until the
 * click itself. The only per-click state is newState, which only the header branch uses. No fields
 * change after construction, so one instance always runs the same branch.
 */
package app.observer;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.melmero.analytics.OperationsAnalytics;

import app.binding5.AssetGroupHeaderBinding;

import app.cells.Cell;
import cells.CellEvents;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailErrorFragmentDelegate;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment;
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel;
import inv.feature.login.impl.presentation.fragment.PinHelpDialog;
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell;
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogScreen;
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialog;
import inv.feature.nontrade.impl.presentation.dialog.addmarket.AddMarketDialog;
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment;
import inv.feature.nontrade.impl.presentation.fragment.withdrawresult.WithdrawResultFragment;
import inv.feature.briritia.impl.presentation.navigation.AddMarketDialogScreen;
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell;
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase;
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsHeaderCell;
import inv.feature.portfolio.main.composite.impl.presentation.view.AssetGroupTitleView;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingOptions;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId;
import inv.feature.portfolio.settings.api.navigation.AssetsSortingScreen;
import inv.feature.portfolio.settings.impl.presentation.AssetsSortingFragment;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingDraggableCell;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.AssetsSortingItemCell;
import inv.feature.portfolio.settings.impl.presentation.cell.factory.AssetsSortingCellFactory;
import inv.feature.portfolio.settings.impl.presentation.delegate.DalbeTixSortingDelegate;
import inv.feature.portfolio.settings.impl.presentation.delegate.AssetsSortingDelegate;
import inv.feature.portfolio.settings.impl.presentation.viewmodel.AssetsSettingViewModel;
import inv.feature.profile.impl.presentation.dialog.AuthChangeDialog;
import inv.feature.profile.impl.presentation.dialog.TypeChatPushDialog;
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileFaqInfoFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffFragment;
import inv.feature.promotions.impl.presentation.fragment.SaleConditionsFragment;
import inv.feature.recommendations.presentation.cell.RegularSelectionCell;
import inv.feature.subscription.api.presentation.navigation.MainSubscriptionScreen;
import inv.feature.subscription.impl.presentation.fragment.SubscriptionsListFragment;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.melmero.impl.presentation.cells.OrderTypeSelectorCell;
import inv.feature.tradeoperations.impl.presentation.screens.OrderAccountDescriptionFragment;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import navigation.FragmentNavigation;

import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;
import ru.melrano.investor.R;


import sortingmodel.SortingItemModel;
import sortingstate.SortingState;

import tracking.OrderAccountDescriptionTracker;

import unnamed.CommonUtils2;

/**
 * Moved unchanged out of DispatchingClickListener (app/observer/DispatchingClickListener.java):
 * every case of its onClick switch but 1, 2, 4, 14, 15, 16, 19, 20, 21 and 22, with the default branch, since their targets are screens
 * and cells still waiting outside the build. Each goes back into that switch when its target comes in.
 *
 * One listener class for many views. type chooses the action and the class target is cast to, so a
 * mismatched target throws ClassCastException on click. Any type not listed, including negatives,
 * falls to default, which expects an OrderAccountDescriptionFragment.
 * Back in the switch, as they compile as written: cases 1, 16, 20, 21 and 22.
 * Case 27 (the expert cell's second item) is back in that switch (session 22): ExpertBuyCell's items
 * and onItemClick are fields now (@JvmField), as the case reads them.
 * Case 28 (the order type selector) is back too (session 23): OrderTypeSelectorCell gives its
 * onTypeSelectorClick under the name that the case reads, onSelectorClick (@JvmField, added lines).
 * Case 5 (the market list cell's bonds) is back too (session 23): its cells.CellEvents call (no such class exists) goes to
 * BindableItem's sendAction, the same name on the class that holds the cell events (one edited line).
 */
public final class DispatchingClickListenerOutlines implements View.OnClickListener {

    /**
     * Holds the object each branch casts to, and keeps it referenced for as long as the listener
     * lives. The branch's cast is the only check on its class.
     */
    public final Object target;
    /**
     * Read on every click, and never changed after construction, so the same view always gets the
     * same action.
     */
    public final int type;

    /**
     * Stores both values as they are; a wrong pairing of target and type is not caught here but
     * only when the view is clicked.
     */
    public DispatchingClickListenerOutlines(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        // Stays false unless case 12 finds the header collapsed, so that branch writes false
        // whenever it collapses. Every other case ignores it.
        boolean newState = false;
        switch (type) {
            // Resolves the delegate's viewModel through getValue on each click, then asks it to
            // load the offer details again.
            case 0:
                ((IpoOfertaDetailViewModel) ((IpoOfertaDetailErrorFragmentDelegate) target).viewModel.getValue()).loadIpoOfertaDetails();
                break;
            // Sets the result to TRUE before the router exits, then also dismisses the dialog, so
            // both the router and the dialog close.
            case 3: {
                PinHelpDialog dialog = (PinHelpDialog) target;
                dialog.getViewModel().setResult(Boolean.TRUE);
                dialog.getViewModel().router.exit();
                dialog.dismiss();
                break;
            }
            case 6: {
                MarketSentimentCell cell = (MarketSentimentCell) target;
                // The cell is passed as both of the first two arguments, together with the action
                // tag TIMER_CLICK.
                CellEvents.sendAction(cell, cell, "TIMER_CLICK");
                break;
            }
            case 7: {
                AccountsOperationsDialog dialog = (AccountsOperationsDialog) target;
                ((OperationsAnalytics) dialog.analytics.getValue()).onTopUpClicked();
                // The top-up click is logged first, then the operation starts with TOPUP and the
                // account carried by the dialog's screen arguments.
                dialog.getViewModel().onOperationClick(BririTiaOperationType.TOPUP,
                        ((AccountsOperationsDialogScreen) dialog.screen.getValue()).account);
                break;
            }
            case 8: {
                AddMarketDialog dialog = (AddMarketDialog) target;
                // The link comes from the dialog's screen object, read when the click happens, not
                // when the listener is created.
                FragmentExtenstionsKt.openLink(dialog, ((AddMarketDialogScreen) dialog.screen.getValue()).link);
                break;
            }
            case 9: {
                AccountsOperationBaseFragment fragment = (AccountsOperationBaseFragment) target;
                // The form state is read at click time, so the submit sees whatever the user has
                // entered up to then.
                fragment.getViewModel().onSubmit(fragment.getFormState());
                break;
            }
            case 10: {
                WithdrawResultFragment fragment = (WithdrawResultFragment) target;
                // prepareExit runs on the fragment before the router moves to the history screen,
                // which is built with the arguments passed here as they stand.
                FragmentNavigation.prepareExit(fragment);
                CommonUtils2.navigateTo(CommonUtils2.getRouter(fragment), new ProxyHistoryScreen(null, null, 0, 31));
                break;
            }
            case 11: {
                UniversalNotificationCell.TwoButtonsNotificationCell cell = (UniversalNotificationCell.TwoButtonsNotificationCell) target;
                // Passes the clicked view together with the cell's first button action, so this
                // listener belongs to the first button only.
                cell.notifyButtonClick(v, cell.firstButtonAction);
                break;
            }
            case 12: {
                AssetGroupHeaderBase base = (AssetGroupHeaderBase) target;
                AssetGroupHeaderBinding binding = base.getBinding();
                AssetGroupTitleView titleView = binding.titleView;
                // The current state comes from the title view rather than from base. The state is
                // written back to both objects below, so the next click sees the flipped value.
                boolean expanded = titleView.getExpanded();
                AppCompatImageView arrow = titleView.arrowView;
                // Rotate the arrow and flip the expanded state
                if (expanded) {
                    // Expanded case: the arrow rotates back to 0 degrees and newState stays false.
                    // For example, expanded true gives rotation 0, both flags false, and the
                    // content hidden if the header is collapsible.
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(arrow);
                    View animatedView = animator.a.get();
                    if (animatedView != null) {
                        animatedView.animate().rotation(0.0F);
                    }
                    animator.c(300L);
                    animator.e();
                } else {
                    // Collapsed case: the arrow rotates to -180 degrees and newState becomes true,
                    // so the header opens.
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(arrow);
                    View animatedView = animator.a.get();
                    if (animatedView != null) {
                        animatedView.animate().rotation(-180.0F);
                    }
                    animator.c(300L);
                    animator.e();
                    newState = true;
                }
                // Both flags get the same value so that they stay in step; the next click reads
                // the title view's copy.
                titleView.expanded = newState;
                base.expanded = newState;
                // The content's visibility only changes when the header is collapsible; otherwise
                // a click only turns the arrow and flips the flags.
                if (base.collapsible) {
                    CommonUtils2.setVisible(binding.content, newState);
                }
                // Runs after base.expanded is updated, so the spoken text describes the new state,
                // not the old one.
                base.announceForAccessibility(base.expanded
                        ? base.getContext().getString(R.string.portfolio_cell_expanded_content_description)
                        : base.getContext().getString(R.string.portfolio_cell_collapsed_content_description));
                // The listener is optional. When set, it is told last, after the view and the
                // flags already show the new state.
                AssetGroupHeaderBase.OnExpandListener listener = base.expandListener;
                if (listener != null) {
                    listener.onExpandChanged(base.expanded);
                }
                break;
            }
            case 13: {
                // A null callback makes the click do nothing.
                Function0<Unit> onHeaderClick = ((PaymentsHeaderCell) target).onHeaderClick;
                if (onHeaderClick != null) {
                    onHeaderClick.invoke();
                }
                break;
            }
            case 17: {
                TypeChatPushDialog dialog = (TypeChatPushDialog) target;
                dialog.getViewModel().onConfirmClick();
                break;
            }
            case 18: {
                NotificationsFragment fragment = (NotificationsFragment) target;
                // Navigates through the fragment's router to the subscription screen, built with
                // the arguments shown as they stand.
                CommonUtils2.navigateTo(CommonUtils2.getRouter(fragment), new MainSubscriptionScreen(null, null, 3, null));
                break;
            }
            case 23: {
                DesignAgreementButtonField field = (DesignAgreementButtonField) target;
                // Only an unchecked box is marked orange. Clicking while the box is checked has no
                // effect here.
                if (!field.binding.checkBox.isChecked()) {
                    field.setOrangeCheckBox(true);
                }
                break;
            }
            case 24:
                // Delegates to a static helper on the fragment, which takes the fragment as its
                // argument.
                SaleConditionsFragment.onButtonClick((SaleConditionsFragment) target);
                break;
            case 25: {
                RegularSelectionCell cell = (RegularSelectionCell) target;
                // Hands the cell's own selection to its callback. Unlike case 13, there is no null
                // check on the callback.
                cell.onSelectionClick.invoke(cell.selection);
                break;
            }
            case 26: {
                SubscriptionsListFragment fragment = (SubscriptionsListFragment) target;
                // Passes nulls, 0L, false and the trailing int as they stand, so every optional
                // navigation argument is left to the helper.
                FragmentNavigation.navigateWithDefaults(fragment, null, null, null, null, null, null, null, null, null, null, 0L, false, 524287);
                break;
            }
            default: {
                // Reached by every type that has no case of its own. The close is tracked before
                // the router goes back.
                OrderAccountDescriptionFragment fragment = (OrderAccountDescriptionFragment) target;
                ((OrderAccountDescriptionTracker) fragment.tracker.getValue()).onCloseClick();
                CommonUtils2.back(CommonUtils2.getRouter(fragment));
            }
        }
    }
}
