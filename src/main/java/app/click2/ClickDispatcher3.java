/*
 * Routes a click on any view to one of many actions in fragments, dialogs and list cells, picking
 * the action by an integer kind fixed at construction. Each branch casts the stored target to the
 * one type its kind expects and then calls a single method, callback or navigation helper on it.
 * No state changes between clicks: both fields are final, so one instance always performs the same
 * action. Kinds without a case of their own fall to the default branch.
 */
package app.click2;

import app.cells.BindableItem;
import android.view.View;

import inv.feature.portfolio.main.presentation.PortfolioFragment;
import inv.feature.notification.feed.impl.presentation.viewmodel.CalendarDataPickerViewModel;
import kotlin.reflect.KProperty;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.nontrade.impl.presentation.cell.InputFieldCell;
import inv.feature.notification.feed.impl.presentation.cell.error.NoConnectionCell;
import inv.feature.recommendations.presentation.cell.ThematicSelectionCell;
import android.content.Intent;
import android.net.Uri;
import unnamed.CommonUtils2;
import app.currency3.UiHelpers;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaResultFragment;
import inv.feature.nontrade.impl.presentation.dialog.portfolioinstallsbol.PortfolioInstallSbolDialog;
import inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferFragment;
import inv.feature.portfolio.pref.impl.presentation.SettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment;
import inv.feature.profile.impl.presentation.model.ThemeState;
import inv.feature.promotions.impl.presentation.fragment.SellGiftFragment;
import kotlin.jvm.functions.Function1;
import inv.feature.nontrade.impl.presentation.fragment.operation.OperationFragment;
import inv.feature.techcollection.impl.presentation.fragment.QualeNoFragment;
import inv.feature.melmero.impl.presentation.cells.OrderTypeSelectorCell;
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell;

/**
 * One click listener shared by many screens and cells, chosen by kind. The kind picks which cast
 * is applied to target, so the two must match. A target of the wrong type for its kind fails with
 * a ClassCastException on the click, not when the listener is built. Cases 3, 6, 8, 11, 13, 14, 15, 18, 19, 22, 23, 24, 25, 27 and 28 and the default are here; the
 * others wait, unchanged, in wip/src/main/java/app/click2/ClickDispatcher3Outlines.java.
 */
public final class ClickDispatcher3 implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; a value with no case of its own runs the default
     * branch, which treats target as an OrderTypeSelectorCell.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside onClick, so nothing checks its type until the first
     * click.
     */
    public final Object target;

    /**
     * Argument order is target then kind; nothing here checks that the pair belongs together.
     */
    public ClickDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3: {
                IpoTradeOfertaResultFragment self = (IpoTradeOfertaResultFragment) target;
                KProperty<Object>[] kPropertyArr3 = IpoTradeOfertaResultFragment.bindingProperties;
                UiHelpers.openStack100(self);
                break;
            }
            case 6: {
                MarketInstrumentListCell self = (MarketInstrumentListCell) target;
                // Reports the click as the CURRENCIES_CLICK event, with the cell passed as both
                // arguments to notifyEventFrom.
                BindableItem.notifyEventFrom(self, self, "CURRENCIES_CLICK");
                break;
            }
            case 8: {
                InputFieldCell self = (InputFieldCell) target;
                // Runs the cell's subtitle callback with no arguments; the clicked view is not
                // passed on.
                self.onSubtitleClick.invoke();
                break;
            }
            case 11: {
                PortfolioInstallSbolDialog self = (PortfolioInstallSbolDialog) target;
                KProperty<Object>[] kPropertyArr6 = PortfolioInstallSbolDialog.delegatedProperties;
                // requireActivity throws if the dialog is not attached to an activity. The VIEW
                // intent lets the system choose an app to open the address.
                self.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallet")));
                break;
            }
            case 13: {
                Function1 function1 = (Function1) target;
                KProperty<Object>[] kPropertyArr8 = TransferFragment.delegatedProperties;
                // Unlike the other branches, the target here is the callback itself, and it
                // receives the clicked view; its return value is dropped.
                function1.invoke(v);
                break;
            }
            case 14: {
                OperationFragment self = (OperationFragment) target;
                KProperty<Object>[] kPropertyArr9 = OperationFragment.delegatedProperties;
                self.popBack();
                break;
            }
            case 15: {
                NoConnectionCell self = (NoConnectionCell) target;
                // Runs the action the cell was given for retrying.
                self.retryAction.invoke();
                break;
            }
            case 18: {
                PortfolioFragment self = (PortfolioFragment) target;
                // Goes through the view model rather than the fragment, so the toggled period is
                // held in the view model's state.
                self.getViewModel().togglePeriod();
                break;
            }
            case 19: {
                SettingsFragment self = (SettingsFragment) target;
                KProperty<Object>[] kPropertyArr13 = SettingsFragment.delegatedProperties;
                // Hands the back press to the hosting activity, which requires the fragment to be
                // attached.
                self.requireActivity().onBackPressed();
                break;
            }
            case 22: {
                ProfileSettingsFragment self = (ProfileSettingsFragment) target;
                KProperty<Object>[] kPropertyArr15 = ProfileSettingsFragment.bindingProperties;
                // Always applies ALWAYS_LIGHT, so this listener cannot select any other theme
                // state.
                self.applyThemeState(ThemeState.ALWAYS_LIGHT);
                break;
            }
            case 23: {
                ProfileTariffInfoFragment self = (ProfileTariffInfoFragment) target;
                KProperty<Object>[] kPropertyArr16 = ProfileTariffInfoFragment.delegatedProperties;
                // Finds a router by walking up the fragment's parents, then navigates back through
                // it. Case 24 does the same for SellGiftFragment.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(self));
                break;
            }
            case 24: {
                SellGiftFragment self = (SellGiftFragment) target;
                KProperty<Object>[] kPropertyArr17 = SellGiftFragment.bindingProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(self));
                break;
            }
            case 25: {
                ThematicSelectionCell self = (ThematicSelectionCell) target;
                // Passes the cell's own item, so the callback learns which selection was tapped.
                self.onClick.invoke(self.item);
                break;
            }
            case 27: {
                ExpertBuyCell self = (ExpertBuyCell) target;
                // Always passes the element at index 3, so items must hold at least four entries
                // or get throws.
                self.onItemClick.invoke(self.items.get(3));
                break;
            }
            case 28: {
                QualeNoFragment self = (QualeNoFragment) target;
                KProperty<Object>[] kPropertyArr18 = QualeNoFragment.bindingProperties;
                self.goBack();
                break;
            }
            // Reached by every kind not matched above, so for those kinds a target that is not an
            // OrderTypeSelectorCell throws ClassCastException here.
            default: {
                ((OrderTypeSelectorCell) target).onMarketDepthClick.invoke();
                break;
            }
        }
    }
}
