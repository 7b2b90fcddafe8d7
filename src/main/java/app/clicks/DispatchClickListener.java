/*
 * Routes a click to one of several handlers chosen by actionIndex, which is fixed at construction.
 * Each case casts target to the type it expects and then mostly invokes a Kotlin callback stored
 * on that object, so an index paired with the wrong target type fails with ClassCastException only
 * when clicked.
 */
package app.clicks;

import app.currency3.UiHelpers;
import unnamed.CommonUtils2;
import inv.design.view.errors.DesignErrorWithButtonView;
import share.app.navigation.TutorialsScreen;

import cards.holders.ClickableCardViewHolder;
import android.view.View;

import card.holder.DualCardViewHolder;
import inv.feature.infoservice.investidea.coreui.view.DetailParameterView;
import kotlin.jvm.functions.Function1;
import inv.feature.feed.composite.impl.presentation.cell.FilterMoreCell;
import inv.feature.infoservice.welvelio.impl.presentation.cell.DisclaimerCell;
import kotlin.collections.CollectionsKt;
import inv.design.components.editable.AmountTextInputField;
import inv.feature.help.impl.presentation.cell.RateShareCell;
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionDisclaimerCell;
import inv.feature.instrument.dom.presentation.cell.DomErrorCell;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.reflect.KProperty;


/**
 * Shared click listener: {@code actionIndex} selects the handler, {@code target} is the object it acts on.
 */
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case; all but 1, 9, 13, 17, 20, 21, 23, 26, 27 and 28, and the
     * default branch, wait unchanged in wip/src/main/java/app/clicks/DispatchClickListenerOutlines.java.
     */
    public final int actionIndex;
    /**
     * Object the selected case acts on; its runtime type must match the cast in the case chosen by
     * actionIndex.
     */
    public final Object target;
    
    /**
     * Target comes before index; neither is checked here, so a mismatch shows up only at click
     * time.
     */
    public DispatchClickListener(Object target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        Integer topicId = 9;
        int index = this.actionIndex;
        Object targetObj = this.target;
        // An index without a case leaves the switch and returns, so the click has no effect.
        switch (index) {
            case 13:
                ((ClickableCardViewHolder) targetObj).onCardClick.invoke();
                return;
            case 17:
                ((FilterMoreCell) targetObj).dispatchEvent("CLICK", CollectionsKt.listOf("FILTER_MORE_CLICK"));
                return;
            case 20:
                ((RateShareCell) targetObj).onRateClick.invoke();
                return;
            case 21:
                ((ThematicSelectionDisclaimerCell) targetObj).onDisclaimerClick.invoke();
                return;
            // The field's action listener is optional; when it is null the click is ignored.
            case 1:
                AmountTextInputField amountTextInputField = (AmountTextInputField) targetObj;
                AmountTextInputField.ActionListener actionListener = amountTextInputField.actionListener;
                if (actionListener != null) {
                    actionListener.onAction();
                    return;
                }
                return;
            case 9:
                ((DualCardViewHolder) targetObj).onRightClick.invoke();
                return;
            // Here target is itself the callback, and it receives the clicked view as its
            // argument.
            case 26:
                Function1 clickFunction = (Function1) targetObj;
                int detailParameterStable = DetailParameterView.$stable;
                clickFunction.invoke(view);
                return;
            case 27:
                ((DisclaimerCell) targetObj).getOpenDisclaimerAction().invoke();
                return;
            case 28:
                // onRefresh is nullable; a cell without a refresh action absorbs the click.
                DomErrorCell domErrorCell = (DomErrorCell) targetObj;
                Function0<Unit> refreshAction = domErrorCell.onRefresh;
                if (refreshAction != null) {
                    refreshAction.invoke();
                }
                return;
            case 23:
                // The error view is passed to CommonUtils2.findConveyRouter, and the tutorial
                // ProductScreen is opened through the router it returns.
                DesignErrorWithButtonView view2 = (DesignErrorWithButtonView) targetObj;
                TutorialsScreen.ProductScreen productScreen = new TutorialsScreen.ProductScreen(9);
                UiHelpers.openTutorialScreen(CommonUtils2.findConveyRouter(view2), productScreen);
                return;
        }
    }
}
