/*
 * A View.OnClickListener that chooses a click handler by the integer kind and applies it to the
 * target and payload stored at construction. The handled kinds are 0, 6, 7, 8, 11, 12, 13, 14, 16
 * and 17; the switch has no default, so any other kind makes a click do nothing. Each case casts
 * target and payload to its own types, so a wrong pairing throws ClassCastException when clicked.
 * Handlers forward values to callbacks, open links, navigate to screens, step a lot counter down,
 * or build and show a single-choice bottom sheet.
 */
package app.clicks2;

import share.app.navigation.TutorialsScreen;
import inv.feature.welsaria.impl.presentation.view.QualifiedInstrumentDialog;
import app.currency3.UiHelpers;
import android.view.View;

import unnamed.CommonUtils2;
import inv.feature.ipo.info.impl.presentation.navigation.IpoAdditionalInfoScreen;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailClickableCell;

import navstate.NavStateStore;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.investor.R;
import app.instrument4.InstrumentDetail;
import app.promotion.ui.ActionInfo;
import inv.coreui.view.DesignHelpView;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment;
import inv.feature.promotions.api.presentation.view.NewPromotionInAssetView;
import inv.feature.promotions.impl.presentation.view.GiftStaticListView;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import portfolio.promotion.PromotionInAssetVO;
import kotlin.reflect.KProperty;
import app.trade.order.InvestmentVolumeLotsVo;
import inv.feature.instrument.dom.presentation.cell.DomItemCell;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell;
import inv.network.entity.enums.TransactionType;
import kotlin.ranges.RangesKt;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.cell.HintBannerCell;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import android.os.Bundle;
import app.callback2.MultiCallback;
import fragment.callbacks.DialogHost;
import java.util.ArrayList;
import ru.pellalor.nova.components.chooser.SingleChoiceValueBottomSheetDialog;
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import widget.choose.ChooseOptionWidgetView;
import widget.choose.FieldPresenter;

/**
 * Click listener shared by several views: {@code kind} selects the handler, {@code target} and
 * {@code payload} are the objects bound when the listener was created.
 */
public final class DispatchClickListener2 implements View.OnClickListener {

    /**
     * Values 0 to 18 select a case in onClick. The cases other than 0, 6, 7, 8, 11, 12, 13, 14, 16 and 17, and the default branch, wait,
     * unchanged, in wip/src/main/java/app/clicks2/DispatchClickListener2Outlines.java.
     */
    public final int kind;
    /**
     * The object the handler acts on; its type depends on kind, and in case 13 it is the callback
     * itself.
     */
    public final Object target;
    /**
     * The second bound object, cast per case.
     */
    public final Object payload;

    /**
     * No checks are made; the kind must match the objects passed.
     */
    public DispatchClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Case order in the switch does not matter; each case returns.
        switch (kind) {
            case 6: {
                DomItemCell domItemCell = (DomItemCell) target;
                TransactionType transactionType = (TransactionType) payload;

                // Sends the bound transaction type together with the price of the cell's current
                // item.
                domItemCell.onClick.invoke(transactionType, domItemCell.item.price);

                return;
            }
            case 11: {
                DesignHintBannerField bannerField = (DesignHintBannerField) target;
                HintBannerCell cell = (HintBannerCell) payload;

                // Opens the banner's action URL with the banner field's Context.
                FragmentExtenstionsKt.openInBrowserSafely(bannerField.getContext(), cell.action.url);

                return;
            }
            case 14: {
                InvestmentVolumeLotsCell cell = (InvestmentVolumeLotsCell) target;
                DesignTextInputBaseField valueField = (DesignTextInputBaseField) payload;

                // The minus callback fires on every click, even when lots is already 0 and nothing
                // else changes.
                cell.onCounterMinus.invoke();
                InvestmentVolumeLotsVo investmentVolumeLotsVo = cell.model;
                long lots = investmentVolumeLotsVo.getLots();
                // Only a positive count is lowered; for example 3 becomes 2, the model is replaced
                // and the field shows "2". Since lots is above 0 here, the lower bound of 0 never
                // alters the result.
                if (lots > 0) {
                    InvestmentVolumeLotsVo investmentVolumeLotsVoWithLots = InvestmentVolumeLotsVo.withLots(investmentVolumeLotsVo, RangesKt.coerceAtLeast(lots - 1, 0L));
                    cell.model = investmentVolumeLotsVoWithLots;
                    valueField.setValueText(String.valueOf(investmentVolumeLotsVoWithLots.getLots()));
                }

                return;
            }
            case 16: {
                QualifiedInstrumentDialog dialog = (QualifiedInstrumentDialog) target;
                Integer tutorial = (Integer) payload;

                // Unboxing means the payload must be a non-null Integer.
                int tutorialId = (Integer) tutorial;
                UiHelpers.openTutorial(dialog, new TutorialsScreen.ProductScreen(tutorialId));

                return;
            }
            case 0: {
                // Same as kind 0: close listener first, then the optional callback.
                DesignHelpView helpView = (DesignHelpView) target;
                Function0 callback = (Function0) payload;
                DesignHelpView.EventListener listener = helpView.eventTarget;

                if (listener != null) {
                    listener.onClose();
                }

                if (callback != null) {
                    callback.invoke();
                }

                return;
            }
            case 7: {
                // The fragment and instrument detail go straight to the fragment's static tracking
                // method.
                InstrumentDetailMainFragment.trackBuyClick((InstrumentDetailMainFragment) target, (InstrumentDetail) payload);

                return;
            }
            case 8: {
                DesignSimpleTextField textField = (DesignSimpleTextField) target;
                IpoDetailClickableCell cell = (IpoDetailClickableCell) payload;

                // The router is looked up from the text field, the screen title comes from a
                // string resource, and the cell's subtitle becomes the screen's content.
                NavStateStore router = CommonUtils2.findConveyRouter(textField);
                String string = textField.getContext().getResources().getString(R.string.ipo_detail_item_about);
                String str = cell.getSubtitle();
                CommonUtils2.navigateForward(router, new IpoAdditionalInfoScreen(string, str));

                return;
            }
            case 12: {
                List<PromotionInAssetVO> list = (List) target;
                Function1 function1 = (Function1) payload;

                int defaultState = NewPromotionInAssetView.DEFAULT_STATE;

                // Only the first promotion is passed on; an empty list leaves the callback
                // uncalled.
                PromotionInAssetVO promotionInAssetVO = (PromotionInAssetVO) CollectionsKt.firstOrNull((List) list);
                if (promotionInAssetVO != null) {
                    function1.invoke(promotionInAssetVO);
                }

                return;
            }
            case 13: {
                // Unlike case 12, the callback is the target and the payload is its argument.
                Function1 function1 = (Function1) target;
                ActionInfo actionInfo = (ActionInfo) payload;

                int defaultState = GiftStaticListView.DEFAULT_STATE;

                function1.invoke(actionInfo);

                return;
            }
            case 17: {
                ChooseOptionWidgetView widgetView = (ChooseOptionWidgetView) target;
                FieldPresenter presenter = (FieldPresenter) payload;

                widgetView.getClass();
                // onSelected holds the widget and presenter and is later wrapped as the dialog's
                // selection listener.
                androidx.fragment.app.f_2 onSelected = new androidx.fragment.app.f_2(12, widgetView, presenter);
                ArrayList arrayList = widgetView.options;
                presenter.getClass();

                // Each option becomes an item with only its label set, so options must hold
                // CharSequence values.
                List items = CollectionsKt.map(arrayList, label -> new SingleChoiceItem((CharSequence) label, 0, null, null, null, 0, null));
                DialogHost actionsProvider = presenter.getActionsProvider();
                String title = presenter.field.getTitle();
                // A field without a title shows an empty title rather than passing null.
                if (title == null) {
                    title = "";
                }

                int defaultIndex = SingleChoiceValueBottomSheetDialog.DEFAULT_INDEX;
                SingleChoiceValueBottomSheetDialog.UiType uiType = SingleChoiceValueBottomSheetDialog.UiType.UNKNOWN;
                new ArrayList<>();
                ArrayList values = new ArrayList<>(items);

                // Title, a null subtitle, the items and the UNKNOWN format are put in the
                // arguments, and the listener is set, all before the dialog is handed on.
                SingleChoiceValueBottomSheetDialog singleChoiceDialog = new SingleChoiceValueBottomSheetDialog();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("title", title);
                bundle.putCharSequence("subtitle", null);
                bundle.putSerializable("values", new ArrayList<>(values));
                bundle.putSerializable("format", uiType);
                singleChoiceDialog.setArguments(bundle);
                singleChoiceDialog.selectionListener = (app.sheet.ValueCallback) new MultiCallback(onSelected, 22);

                // The dialog host shows the sheet under the given tag.
                actionsProvider.dispatchDialogResult(singleChoiceDialog, "SingleChoiceValueBottomSheetDialog");

                return;
            }
        }
    }
}
