/*
 * Routes clicks from many screens through one View.OnClickListener. caseIndex, fixed at
 * construction, picks the handler, and firstArg and secondArg are cast to the types that handler
 * expects, so the three constructor values must be chosen together. Each handler works only on the
 * objects it was given plus static helpers, and no state is kept between clicks. Any caseIndex
 * without its own case, including 2, 3, 5, 10, 11, 13 and 15, reaches the default branch. That
 * branch needs a currency dialog row and its selection listener.
 */
package app.buyback;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;

import analytics.IboCancelOrderAnalytics;

import binding.MultiLayoutBinding;

import bundle.BundleUtils;

import callbacks.DialogCallback;

import carousel.ContextRunner;

import ui.chooser.SingleChoiceListener;

import common.CommonUtils;

import app.currency2.CurrencyResolver;

import dialog.DialogResultHandler;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.fragment.FragmentDelegate;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.CountDelegate;
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderConfirmFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderConfirmViewModel;
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SolleVelAdapter;
import inv.feature.infoservice.welvelio.impl.presentation.adapter.WelveLioSectionViewHolder;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewViewModel;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailButtonFragmentDelegate;
import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel;
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeOfertaScreen;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell;
import inv.feature.market.main.presentation.cell.InstrumentCarouselCell;
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.AllPaymentsFragment;
import inv.feature.portfolio.payouts.presentation.fragment.UpcomingPayoutsFragment;
import inv.feature.portfolio.payouts.presentation.model.PayoutChipType;
import inv.feature.profile.impl.presentation.cell.AlertCell;
import inv.feature.profile.impl.presentation.cell.SimpleTextCell;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.model.ThemeState;
import inv.feature.qualeno.api.presentation.adapter.QualeNoAdapter;
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector;
import inv.feature.tradeoperations.impl.presentation.screens.OrderFragment;
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel;
import inv.library.analytics.api.domain.AnalyticsEvents;

import app.analytics11.InstrumentAnalyticsErrorData;

import app.welvelio.state.WelveLioSectionViewState;

import app.ipo.state.IpoOfertaDetailViewState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.currency4.CurrencyFieldPresenter;
import app.currency4.CurrencyFieldView;

import navstate.NavStateStore;

import order.OrderParams;

import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.money.data.MoneyItemComparatorImpl;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.money.data.MoneyItemImpl;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.money.view.CoreMoneyBottomSheetDialogFragment;
import ru.melrano.mobile.core.models.data.base.money.Currency;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;

import app.selection.disclaimer.RegularSelectionBondViewState;

import app.cms.IndexCurrencyVO;

import settings.ContentSirFragmentAdapter;

import sorting.ComparatorHolder;

import app.melrotia.QualeNoInstrumentViewState;

import app.binding.views.ListItemBinding;

import app.widget.presenter2.SelectResultListener;

/**
 * Moved unchanged out of DispatchingClickListener (app/buyback/DispatchingClickListener.java): cases
 * 0 to 16 but 3, and the default, since no built, tab-root or goal file constructs them; the idea
 * section holder's action click (case 3) stays. Each goes back into DispatchingClickListener when
 * its constructing screen comes in.
 * Back in the switch, as it compiles as written: case 15.
 * Case 5 (the IPO offer's trade button) is back too (session 23): its two common.CommonUtils calls go to
 * CommonUtils2, which holds findConveyRouterInParents and navigateForward (no common.CommonUtils exists).
 * Case 10 (the profile alert's first button) is back too (session 23): ProfileAccountButton gives its link under the name that the case
 * reads, url (@JvmField, added lines), and AlertCell's firstButton is a field now (@JvmField; private dropped).
 */
/**
 * Shared click listener; {@code caseIndex} selects which handler runs with the two arguments.
 * Case 11 (the profile simple text's link) is back in that switch (session 22): SimpleTextCell.link is
 * a field now (@JvmField), as the case reads it.
 * Case 13 (a QualeNo instrument row) is back too (session 22): the cell members they read are fields
 * now (@JvmField; private dropped where the first commit had it).
 * Case 2 (a regular selection bond row) is back too (session 22): SolleVelAdapter.BondViewHolder and
 * its onClick are public now (@JvmField), as the case reads them.
 */
public final class DispatchingClickListenerOutlines implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and never changes after construction.
     */
    public final int caseIndex;
    /**
     * What this holds depends on caseIndex: for example the CountDelegate in case 0, the
     * OrderFragment in case 14, or the dialog row in the default branch.
     */
    public final Object firstArg;
    /**
     * The second object for the chosen case, such as the binding in case 0, the currency prefix
     * String in case 14, or the selection listener in the default branch.
     */
    public final Object secondArg;

    public DispatchingClickListenerOutlines(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The clicked view is not read; every handler works only from the two stored arguments.
     */
    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                CountDelegate delegate = (CountDelegate) firstArg;
                MultiLayoutBinding binding = (MultiLayoutBinding) secondArg;

                // ignoreChanges is set before the field loses focus, so it is already true while
                // clearInputFocus runs. It stays true even when the quantity check below returns
                // early.
                delegate.ignoreChanges = true;
                ((DesignTextInputBaseField) binding.quaternaryView).clearInputFocus();
                BuybackParticipateViewModel buybackParticipateViewModel = delegate.viewModel;

                long quantity = buybackParticipateViewModel.quantity;
                // The decrement stops at zero. A quantity of 1 becomes 0, while a quantity of 0 or
                // less returns without calling setQuantity.
                if (quantity <= 0) {
                    return;
                }
                buybackParticipateViewModel.setQuantity(quantity - 1);
                break;
            }
            case 1: {
                IboCancelOrderConfirmFragment fragment = (IboCancelOrderConfirmFragment) firstArg;
                DesignButtonsField button = (DesignButtonsField) secondArg;

                // Each of the five values comes from its own getDialogScreen call. Together they
                // form the IboMakeCancelOrderModel that is sent back as the result.
                String orderId = fragment.getDialogScreen().getOrderId();
                String simpleSignatureTime = fragment.getDialogScreen().getSimpleSignatureTime();
                String isin = fragment.getDialogScreen().getIsin();
                String clientAccount = fragment.getDialogScreen().getClientAccount();
                String simpleSignature = fragment.getDialogScreen().getSimpleSignature();
                IboMakeCancelOrderModel model = new IboMakeCancelOrderModel(
                        orderId,
                        simpleSignatureTime,
                        isin,
                        clientAccount,
                        simpleSignature);
                IboCancelOrderAnalytics analytics =
                        ((IboCancelOrderConfirmViewModel) fragment.viewModelLazy.getValue()).analytics;
                // The ISIN is the only parameter logged with the submit event.
                Pair[] params = {TuplesKt.to("ISIN", isin)};
                AnalyticsEvents.logEvent(analytics.tracker,
                        "BondsPublicOffering  OrderDetailView SubmitCancellation Button Click", params);
                // The model travels in a bundle under order_cancel_bundle_key. It is handed to N0
                // with order_cancel_request_key before the router found from the button goes back.
                Bundle result = BundleUtils.bundleOf(TuplesKt.to("order_cancel_bundle_key", model));
                fragment.getParentFragmentManager().N0(result, "order_cancel_request_key");
                CommonUtils.goBack(CommonUtils.findConveyRouter(button));
                break;
            }
            case 4: {
                ListItemBinding errorBinding = (ListItemBinding) firstArg;
                InstrumentDetailOverviewFragment fragment = (InstrumentDetailOverviewFragment) secondArg;

                // The error row is hidden first, and then the view model is asked to load the
                // details again.
                errorBinding.asConstraintLayout().setVisibility(View.GONE);
                InstrumentDetailOverviewViewModel instrumentDetailOverviewViewModel = fragment.getViewModel();
                instrumentDetailOverviewViewModel.loadInstrumentDetails();
                InstrumentAnalyticsErrorData instrumentAnalyticsErrorData = instrumentDetailOverviewViewModel.pendingDetails;
                // A pending analytics error entry is removed from sessionRepository once and then
                // set to null, so a later retry finds null and skips the removal.
                if (instrumentAnalyticsErrorData != null) {
                    instrumentDetailOverviewViewModel.sessionRepository.remove(instrumentAnalyticsErrorData);
                    instrumentDetailOverviewViewModel.pendingDetails = null;
                }
                break;
            }
            case 6: {
                MarketSentimentCell cell = (MarketSentimentCell) firstArg;
                IndexCurrencyVO item = (IndexCurrencyVO) secondArg;

                // The event goes out under INDEX_CLICK and carries a two-element list: the cell's
                // tickers and the clicked item's ticker.
                cell.notifyEvent(
                        cell,
                        "INDEX_CLICK",
                        CollectionsKt.listOf(new Object[]{cell.tickers, item.getTicker()}));
                break;
            }
            case 7: {
                ContextRunner holder = (ContextRunner) firstArg;
                InstrumentCarouselCell cell = (InstrumentCarouselCell) secondArg;

                // The router is looked up from the holder's context. The market screen opens with
                // ALL_BOND, and then the carousel cell's own tabs move to MarketTab.BOND.
                NavStateStore controller = CommonUtils.findConveyRouter(holder.context);
                MarketDestinationType destinationType = MarketDestinationType.DEFAULT;
                CommonUtils.navigateForward(controller, new MarketRootScreen(null, null, "ALL_BOND", false, null, null, null, null, null, null, null, null, null, null, 0L, 0.0F, null, null, null, false, false, 2097147, null));
                cell.tabs.select(MarketTab.BOND);
                break;
            }
            case 8: {
                AllPaymentsFragment fragment = (AllPaymentsFragment) firstArg;
                PayoutChipType chipType = (PayoutChipType) secondArg;

                AllPaymentsFragment.onChipTypeClick(fragment, chipType);
                break;
            }
            case 9: {
                UpcomingPayoutsFragment fragment = (UpcomingPayoutsFragment) firstArg;
                PayoutChipType chipType = (PayoutChipType) secondArg;

                // Each chip's tag must be an Integer, which is compared with chipType.ordinal().
                // With ordinal 1, the chip tagged 1 gets setCheckable(false) and setChecked(true).
                // Every other chip gets setCheckable(true) and setChecked(false).
                int childCount = fragment.getBinding().chipGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    Chip chip = (Chip) fragment.getBinding().chipGroup.getChildAt(i);
                    Object tag = chip.getTag();
                    chip.setCheckable(((Integer) tag).intValue() != chipType.ordinal());
                    Object tag2 = chip.getTag();
                    chip.setChecked(((Integer) tag2).intValue() == chipType.ordinal());
                }
                // The view model receives the same ordinal that picked the chip.
                fragment.getViewModel().setSelectedType(chipType.ordinal());
                break;
            }
            case 12: {
                ContentSirFragmentAdapter themeSection = (ContentSirFragmentAdapter) firstArg;
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) secondArg;

                // The switch is checked before the SYSTEM theme state is applied through the
                // fragment.
                themeSection.themeSwitch.setChecked(true);
                fragment.applyThemeState(ThemeState.SYSTEM);
                break;
            }
            case 14: {
                OrderFragment fragment = (OrderFragment) firstArg;
                String currencyPrefix = (String) secondArg;

                OrderViewModel viewModel = fragment.getViewModel();
                // The navigator is closed before the unit selector changes.
                viewModel.getNavigator().close();

                OrderParams orderParams = viewModel.orderState;
                BondUnitSelector bondUnitSelector = orderParams.unitSelector;
                BondUnitSelector newUnitSelector;
                // A missing selector stays null. Otherwise the switch map turns the selector's
                // ordinal into 1 or 2, which gives CURRENCY or PERCENT. Any other mapped value
                // keeps the current selector.
                if (bondUnitSelector == null) {
                    newUnitSelector = null;
                } else {
                    switch (OrderViewModel.VolumeStateSwitchMap.$SwitchMap$inv$feature$melmero$impl$presentation$models$InvestmentVolumeSectionState[bondUnitSelector.ordinal()]) {
                        case 1:
                            newUnitSelector = BondUnitSelector.CURRENCY;
                            break;
                        case 2:
                            newUnitSelector = BondUnitSelector.PERCENT;
                            break;
                        default:
                            newUnitSelector = orderParams.unitSelector;
                    }
                }
                // The new selector is written both to the order parameters and to
                // unitSelectorState, so the two hold the same value.
                orderParams.unitSelector = newUnitSelector;
                viewModel.unitSelectorState.setValue(newUnitSelector);
                // The button's old listener is removed before updateSelectorButton redraws the
                // button for the new selector and currencyPrefix.
                fragment.getBinding().selectorButton.setOnClickListener(null);
                fragment.updateSelectorButton(newUnitSelector, currencyPrefix);
                break;
            }
            case 16: {
                CurrencyFieldView fieldView = (CurrencyFieldView) firstArg;
                CurrencyFieldPresenter presenter = (CurrencyFieldPresenter) secondArg;

                // When the presenter's currency code does not parse, the click does nothing and no
                // dialog opens.
                Currency checkedCurrency = CurrencyResolver.parseCurrency(presenter.currencyCode.get());
                if (checkedCurrency == null) {
                    return;
                }
                // The comparator is used only to sort the RUB, USD and EUR entries. A new dialog
                // and bundle are built on every click.
                MoneyItemComparatorImpl currencyComparator = new MoneyItemComparatorImpl();
                ComparatorHolder comparatorHolder = new ComparatorHolder(currencyComparator);
                String title = presenter.title;
                ArrayList<ReferenceItem> references = presenter.references;
                CoreMoneyBottomSheetDialogFragment bottomSheetDialogFragment = new CoreMoneyBottomSheetDialogFragment();
                Bundle arguments = new Bundle();
                if (title != null) {
                    arguments.putString("arg_title", title);
                }
                ArrayList<MoneyItemImpl> items = new ArrayList<>();

                // RUB, USD and EUR come first, sorted by the comparator; other currencies follow in their order
                ArrayList<ReferenceItem> mainReferences = new ArrayList<>();
                // Each reference is parsed again in every loop. Example: the values GBP, USD, an
                // unparseable code and RUB give the main list USD and RUB, which is then sorted by
                // the comparator.
                for (ReferenceItem reference : references) {
                    Currency itemCurrency = CurrencyResolver.parseCurrency(reference.getValue());
                    if (itemCurrency != null && (itemCurrency == Currency.RUB || itemCurrency == Currency.USD
                            || itemCurrency == Currency.EUR)) {
                        mainReferences.add(reference);
                    }
                }
                ArrayList<MoneyItemImpl> mainItems = new ArrayList<>();
                for (ReferenceItem reference : mainReferences) {
                    Currency itemCurrency = CurrencyResolver.parseCurrency(reference.getValue());
                    if (itemCurrency != null) {
                        mainItems.add(new MoneyItemImpl(reference.getTitle(), itemCurrency));
                    }
                }
                List<MoneyItemImpl> sortedMainItems = CollectionsKt.toMutableList(mainItems);
                CollectionsKt.sortWith(sortedMainItems, (MoneyItemComparatorImpl) comparatorHolder.comparator);
                items.addAll(sortedMainItems);

                // The rest keep their given order. In the example, GBP and the unparseable entry
                // land here. The next loop drops the unparseable one because its parse gives null,
                // so the dialog lists the two sorted main items and then GBP.
                ArrayList<ReferenceItem> otherReferences = new ArrayList<>();
                for (ReferenceItem reference : references) {
                    Currency itemCurrency = CurrencyResolver.parseCurrency(reference.getValue());
                    if (!(itemCurrency != null && (itemCurrency == Currency.RUB || itemCurrency == Currency.USD
                            || itemCurrency == Currency.EUR))) {
                        otherReferences.add(reference);
                    }
                }
                ArrayList<MoneyItemImpl> otherItems = new ArrayList<>();
                for (ReferenceItem reference : otherReferences) {
                    Currency itemCurrency = CurrencyResolver.parseCurrency(reference.getValue());
                    if (itemCurrency != null) {
                        otherItems.add(new MoneyItemImpl(reference.getTitle(), itemCurrency));
                    }
                }
                items.addAll(otherItems);

                // items is copied twice before it goes into the bundle, so later changes to items
                // do not reach the dialog's arguments.
                ArrayList<MoneyItemImpl> itemsCopy = new ArrayList<>(items);
                // The items go to the dialog as a parcelable list under arg_items, next to
                // arg_title when the presenter has a title.
                arguments.putParcelableArrayList("arg_items", new ArrayList<>(itemsCopy));
                bottomSheetDialogFragment.setArguments(arguments);
                // The checked ISO code is added to the bundle read back after setArguments. It is
                // added only when getArguments returns a bundle.
                BaseBundle fragmentArguments = bottomSheetDialogFragment.getArguments();
                if (fragmentArguments != null) {
                    fragmentArguments.putString("arg_checked_currency_iso_code", checkedCurrency.getIsoCode());
                }
                presenter.getActionsProvider().showDialog(bottomSheetDialogFragment, "CoreMoneyBottomSheetDialogFragment");
                // A SelectResultListener built with the presenter and 1 is registered only after
                // the dialog has been shown.
                presenter.getActionsProvider().addResultListener(new SelectResultListener(presenter, 1));
                break;
            }
            default: {
                CoreMoneyBottomSheetDialogFragment.ItemViewHolder itemViewHolder = (CoreMoneyBottomSheetDialogFragment.ItemViewHolder) firstArg;
                CoreMoneyBottomSheetDialogFragment.SelectionListener selectionListener = (CoreMoneyBottomSheetDialogFragment.SelectionListener) secondArg;

                // The picked ISO code is read from the row's visible text, not from a stored item.
                String isoCode = itemViewHolder.isoCodeView.getText().toString();
                CoreMoneyBottomSheetDialogFragment dialog =
                        (CoreMoneyBottomSheetDialogFragment) ((DialogCallback) selectionListener).owner;
                FragmentActivity activity = dialog.getActivity();
                Fragment targetFragment = dialog.getTargetFragment();
                Intent intent = new Intent().putExtra("valueKey", isoCode);
                // The first match wins: the activity as a DialogResultHandler, then the target
                // fragment as a DialogResultHandler, then the target fragment as a Function2. Only
                // the Function2 path receives the dialog's tag and the intent holding valueKey,
                // because onResult takes no arguments.
                if (activity instanceof DialogResultHandler) {
                    ((DialogResultHandler) activity).onResult();
                } else if (targetFragment instanceof DialogResultHandler) {
                    ((DialogResultHandler) targetFragment).onResult();
                } else if (targetFragment instanceof Function2) {
                    ((Function2) targetFragment).invoke(dialog.getTag(), intent);
                }
                // The dialog and the row's owner are both dismissed whichever handler ran, and
                // also when none matched.
                dialog.dismiss();
                itemViewHolder.owner.dismiss();
                break;
            }
        }
    }
}
