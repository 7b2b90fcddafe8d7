/*
 * Routes a click to one of several handlers, chosen by the integer kind that is fixed at
 * construction. Each handler casts target and payload to the two objects it needs. Depending on
 * the case, it then emits an event or navigation state, changes a cell counter, logs analytics and
 * navigates through a router found from a view, or calls back into the owning holder or fragment.
 * The casts assume the creator paired each kind with the matching types, so a wrong pairing throws
 * ClassCastException only when the view is clicked.
 */
package app.clicks2;

import android.os.Bundle;
import android.view.View;

import app.analytics.bonds.BondsAnalytics;
import app.binding7.SumAmountBinding;
import app.meltenor.MelteNorViewState;
import meltenor.state.MelteNorVotesSelectorCellState;
import app.currency3.UiHelpers;
import instrument.detail.state.InstrumentDetailState;
import app.instrument4.InstrumentDetail;
import app.briritia.result.OperationResultSource;
import app.promotions.model.PromotionForSaleModel;
import app.recycler.BaseViewHolder;
import app.result2.LoadResult;
import app.ui.binding7.ParticipationBinding;
import app.ui.bindings.InputFieldPairBinding;
import app.ui.bindings3.FormFieldsBinding;
import ui.collapsing.CollapsingHeaderViews;
import app.ui.layout.ContentLayoutBinding;
import app.welsaria.viewstate.WelsaRiaViewStateItem;

import unnamed.CommonUtils2;

import f3.d_2;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.view.DesignHelpView;
import inv.feature.velnotro.impl.presentation.ininstrument.adapter.MelteNorInInstrumentAdapter;
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.MelteNorVotesSelectorCell;
import inv.feature.corpactionsreports.impl.presentation.confirmation.ReportConfirmationFragment;
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SumOrQuantityCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.Reason;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderConfirmFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel;
import inv.feature.instrument.main.domain.model.InstrumentActionState;
import inv.feature.instrument.main.domain.model.SellAvailableState;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment;
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModel;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountCell;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.presentation.cell.InstrumentListCell;
import inv.feature.nontrade.impl.presentation.fragment.newoperationresult.NewOperationResultFragment;
import inv.feature.briritia.impl.presentation.navigation.NewOperationResultScreen;
import inv.feature.profile.impl.presentation.cell.HintButtonCell;
import inv.feature.promotions.api.presentation.model.AssetSellAvailableState;
import inv.feature.promotions.api.presentation.model.PromotionForChoice;
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton;
import inv.feature.tradeoperations.impl.presentation.screens.OrderBottomsheetDialogFragment;
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

import ru.pellalor.nova.components.readonly.DesignButtonHintField;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;

import unqual.profiles.UnqualProfileHolder;

/**
 * Moved unchanged out of ActionClickListener (app/clicks2/ActionClickListener.java): cases 2 to 13,
 * since no built or tab-root file constructs them; the audio panel's default branch stays. Each goes
 * back into ActionClickListener's switch when its constructing screen comes in.
 * Case 10 is back.
 * Case 4 (the bond placement's sum or quantity switcher) is back (session 24), now that
 * SumOrQuantityCell is written.
 * Case 11 (the order sheet's button) is back in that switch (session 22):
 * OrderBottomsheetDialogFragment gives the property array, and handleButtonAction is no longer
 * private, as the case calls it.
 */
public final class ActionClickListenerOutlines implements View.OnClickListener {

    /**
     * Picks the case in onClick; it is final, so one instance always runs the same handler.
     */
    public final int kind;
    /**
     * First bound object, whose required type depends on kind: a binding, cell, fragment, holder
     * or result source.
     */
    public final Object target;
    /**
     * Second bound object, also typed by kind; for example, case 7 expects a SumAmountBinding and
     * reads its amountField.
     */
    public final Object payload;

    /**
     * Stores the values as given, without checking that target and payload suit kind.
     */
    public ActionClickListenerOutlines(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The clicked view is never read; every case works only from target and payload.
     */
    @Override
    public final void onClick(View view) {
        // Each case returns straight after its work, and with no default branch a kind without a
        // case leaves the click with no effect.
        switch (kind) {
            // Vote selector: dispatches a CLICK event whose single value is remainingVotes minus
            // one, passed through clampVotes with the selector state; for example, 5 remaining
            // votes sends 4 unless the clamp changes it.
            case 2: {
                InputFieldPairBinding selectorBinding = (InputFieldPairBinding) target;
                MelteNorVotesSelectorCell cell = (MelteNorVotesSelectorCell) payload;

                KProperty<Object>[] properties = MelteNorVotesSelectorCell.countTextWatcherProperties;
                // Input focus leaves the second field of the pair before the new count is
                // dispatched.
                selectorBinding.secondField.clearInputFocus();
                MelteNorVotesSelectorCellState votesSelector = cell.votesSelector;
                cell.dispatchEvent("CLICK", CollectionsKt.listOf(Long.valueOf(MelteNorVotesSelectorCell.clampVotes(votesSelector.answer.remainingVotes - 1L, votesSelector))));

                return;
            }
            // The whole confirm action is handed to the fragment's static onConfirmClick, with the
            // layout binding as first argument.
            case 3: {
                ReportConfirmationFragment.onConfirmClick((ContentLayoutBinding) target, (ReportConfirmationFragment) payload);

                return;
            }
            // Order cancel confirmation: builds the cancel model from the screen arguments, logs
            // the submit event, hands the model on, then goes back.
            case 5: {
                IboCancelOrderConfirmFragment fragment = (IboCancelOrderConfirmFragment) target;
                DesignButtonsField submitButton = (DesignButtonsField) payload;

                KProperty<Object>[] properties = IboCancelOrderConfirmFragment.bindingProperties;
                // getScreen() is called once per value, and the five values must reach the model
                // constructor in this order: orderId, offeringId, isin, accountId, title.
                String orderId = fragment.getScreen().orderId;
                String offeringId = fragment.getScreen().offeringId;
                String isin = fragment.getScreen().isin;
                String accountId = fragment.getScreen().accountId;
                String title = fragment.getScreen().title;
                IboMakeCancelOrderModel iboMakeCancelOrderModel = new IboMakeCancelOrderModel(orderId, offeringId, isin, accountId, title);
                // The view model comes from the fragment's lazy holder, and its analytics object
                // supplies the logger used below.
                BondsAnalytics bondsAnalytics = ((CancelOrderViewModel) fragment.viewModel.getValue()).analytics;
                bondsAnalytics.getClass();

                // Only the ISIN goes into the event, under the key ISIN.
                AnalyticsLoggerKt.logEventPairs(bondsAnalytics.logger, "BondsPublicOffering  OrderDetailView SubmitCancellation Button Click", TuplesKt.to("ISIN", isin));
                // The model is packed under order_cancel_bundle_key and passed with
                // order_cancel_request_key, so both strings must match whatever reads them.
                Bundle bundle = d_2.b(TuplesKt.to("order_cancel_bundle_key", iboMakeCancelOrderModel));
                fragment.getParentFragmentManager().N0(bundle, "order_cancel_request_key");
                // Going back is the last step, after the model has been handed to the parent
                // fragment manager.
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(submitButton));

                return;
            }
            // Sell click on the instrument screen: chooses a gift screen, a promotion choice
            // dialog or the plain sell screen from the loaded action state.
            case 6: {
                InstrumentDetailMainFragment instrumentDetailMainFragment = (InstrumentDetailMainFragment) target;
                InstrumentDetail instrumentDetail = (InstrumentDetail) payload;

                KProperty<Object>[] properties = InstrumentDetailMainFragment.delegatedProperties;
                InstrumentDetailMainViewModel viewModel = instrumentDetailMainFragment.getViewModel();
                Object dataResult = viewModel.getMainType().getValue().result;
                // A Failure or Loading result becomes null, so the click does nothing; any other
                // result is cast and must be an InstrumentActionState.
                InstrumentActionState instrumentActionState = (InstrumentActionState) (!(dataResult instanceof LoadResult.Failure) && !(dataResult instanceof LoadResult.Loading) ? dataResult : null);

                if (instrumentActionState != null) {
                    List<PromotionForSaleModel> promotions = instrumentActionState.getPromotions();
                    SellAvailableState sellAvailableState = instrumentActionState.getSellAvailableState();

                    InstrumentDetailState detailState;
                    // The labelled block lets the single-gift path break out with detailState set
                    // and skip the dialog path.
                    resolve: {
                        // An empty promotion list goes to the sell screen in the else branch
                        // below; a non-empty one leads to a gift or a choice dialog.
                        if (!promotions.isEmpty()) {
                            // a single promotion opens the gift screen directly unless the sell state needs a choice
                            if (promotions.size() <= 1) {
                                // With two or more promotions this test is skipped, and the dialog
                                // below is always built.
                                SellAvailableState.Companion.getClass();
                                if (!SellAvailableState.Companion.requiresChoice(sellAvailableState)) {
                                    // The gift uses the first promotion's type with the
                                    // instrument's ticker and ISIN.
                                    detailState = new InstrumentDetailState.Gift(CollectionsKt.first(promotions).getType(), instrumentDetail.info.ticker, instrumentDetail.getIsin());
                                    break resolve;
                                }
                            }

                            String ticker = instrumentDetail.info.ticker;
                            // Every promotion is converted for the dialog, not only the first.
                            List<PromotionForChoice> choices = viewModel.promotionConverter.convertAll(promotions);
                            // The mapping goes by ordinal, not by name: 0 gives AVAILABLE, 1 and 2
                            // give AVAILABLE_FOR_SHORT_TRADE, and 3 gives UNAVAILABLE. Reordering
                            // the SellAvailableState constants changes it, and an ordinal above 3
                            // throws.
                            int ordinal = sellAvailableState.ordinal();
                            AssetSellAvailableState assetState;
                            if (ordinal == 0) {
                                assetState = AssetSellAvailableState.AVAILABLE;
                            } else if (ordinal == 1 || ordinal == 2) {
                                assetState = AssetSellAvailableState.AVAILABLE_FOR_SHORT_TRADE;
                            } else if (ordinal == 3) {
                                assetState = AssetSellAvailableState.UNAVAILABLE;
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                            detailState = new InstrumentDetailState.ChoiceDialog(ticker, instrumentDetail.getIsin(), choices, assetState);
                        } else {
                            // Sell analytics, with false, are logged only on this no-promotion
                            // path, after the state is built.
                            detailState = InstrumentDetailMainViewModel.toSellScreenState(sellAvailableState, instrumentDetail);
                            viewModel.analyticsSell(instrumentDetail, false);
                        }
                    }

                    // Each branch above assigns detailState or throws, so exactly one navigation
                    // state is emitted per click that gets this far.
                    viewModel.navigationEventsMutable.k(detailState);
                }

                return;
            }
            // Minus button of the lots field: lowers cell.lots by one and shows it in the amount
            // field; for example, 3 becomes 2 and the field shows 2.
            case 7: {
                IpoTradeOfertaSumAmountCell cell = (IpoTradeOfertaSumAmountCell) target;
                DesignTextInputBaseField amountField = ((SumAmountBinding) payload).amountField;

                int lots = cell.lots;
                // At 0 lots nothing changes, and the field text is not rewritten.
                if (lots > 0) {
                    cell.lots = RangesKt.coerceAtLeast(lots - 1, 0);
                    // The text is taken from cell.lots after the update, so the field and the cell
                    // hold the same count.
                    amountField.setValueText(String.valueOf(cell.lots));
                }

                return;
            }
            // Opens the market root screen on its ALL_STOCK section through the router found from
            // the form root, then switches the cell's tab listener to STOCK.
            case 8: {
                FormFieldsBinding formFieldsBinding = (FormFieldsBinding) target;
                InstrumentListCell cell = (InstrumentListCell) payload;

                MarketDestinationType destinationType = MarketDestinationType.DEFAULT;
                // The arguments are passed as given; apart from the section string, the carousel
                // listeners in this package make the same call with ALL_CURRENCIES or ALL_FUND.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(formFieldsBinding.root), new MarketRootScreen(null, null, "ALL_STOCK", false, null, null, null, null, null, null, null, null, null, null, 0L, 0.0f, null, null, null, false, false, 2097147, null));
                cell.tabListener.openTab(MarketTab.STOCK);

                return;
            }
            // Portfolio link on the operation result screen: reports the click with the portfolio
            // id, then reopens the stack with its root.
            case 9: {
                OperationResultSource operationResultSource = (OperationResultSource) target;
                NewOperationResultFragment newOperationResultFragment = (NewOperationResultFragment) payload;

                KProperty<Object>[] properties = NewOperationResultFragment.delegatedProperties;
                // The id is read from the fragment's screen data before openStackWithRoot runs.
                operationResultSource.onPortfolioClick(((NewOperationResultScreen) newOperationResultFragment.screen.getValue()).data.portfolioId);
                UiHelpers.openStackWithRoot(newOperationResultFragment);

                return;
            }
            // Article tab reselect: passes 0 to the list's m0 and true, true to the app bar's f,
            // then calls the view model's tabReselectHandler.
            case 12: {
                CollapsingHeaderViews headerViews = (CollapsingHeaderViews) target;
                ArticleFragment fragment = (ArticleFragment) payload;

                KProperty<Object>[] properties = ArticleFragment.delegatedProperties;
                headerViews.recyclerView.m0(0);
                headerViews.appBar.f(true, true);
                // The handler runs only after both header view calls.
                fragment.getViewModel().tabReselectHandler.handle();

                return;
            }
            // Profile selection: passes the item's code and then its profileTitle to the holder's
            // onSelectClick, in that argument order.
            case 13: {
                UnqualProfileHolder profileHolder = (UnqualProfileHolder) target;
                WelsaRiaViewStateItem welsaRiaViewStateItem = (WelsaRiaViewStateItem) payload;

                profileHolder.onSelectClick.invoke(welsaRiaViewStateItem.code, welsaRiaViewStateItem.profileTitle);

                return;
            }
        }
    }
}
