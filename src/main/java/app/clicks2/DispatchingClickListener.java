/*
 * Routes a view click to one of several fixed behaviours, chosen by the integer action code given
 * at construction. On each click the switch picks a branch, which casts the stored target to the
 * type that branch expects. The branch then does one of four things: dismisses a dialog or popup,
 * finds a router and calls goBack, opens a screen or tutorial through the shared UI helpers, or
 * invokes a callback held by a cell or view holder. The caller must pair each code with a target
 * of the matching runtime type.
 */
package app.clicks2;

import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import research.review.ui.DisclaimerViewHolder;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.MaterialToolbar;
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment;
import inv.feature.help.faq.impl.presentation.HelpFaqAnswerFragment;
import inv.feature.help.impl.presentation.HelpAppAboutFragment;
import inv.feature.history.impl.presentation.view.OperationHistoryDetailsFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment;
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog;
import kotlin.reflect.KProperty;
import share.app.navigation.TutorialsScreen;
import inv.feature.help.impl.presentation.cell.AppInfoCell;
import inv.feature.help.impl.presentation.cell.TextCell;
import inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorAuthorsCell;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionFragment;
import inv.coreui.view.NotInvestmentAdviceDialog;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a given listener instance performs the same branch on every click.
     */
    public final int action;
    /**
     * Whatever the chosen branch casts and acts on; a type that does not match that branch throws
     * ClassCastException at click time, not at construction.
     */
    public final Object target;

    /**
     * Argument order is target first, then action code.
     */
    public DispatchingClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so a code that matches no case returns without touching the
        // target.
        switch (action) {
            case 0:
                NotInvestmentAdviceDialog dialog = (NotInvestmentAdviceDialog) target;
                NotInvestmentAdviceDialog.Companion companion = NotInvestmentAdviceDialog.Companion;
                dialog.dismiss();
                break;
            case 1:
                ((PopupWindow) target).dismiss();
                break;
            // Finds the router by searching from the fragment through its parents, then hands it
            // to goBack; cases 11 and 20 do the same for specific fragment types.
            case 5:
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouterInParents((Fragment) target));
                break;
            // Opens a stack rooted at the voting result fragment through the shared UI helpers.
            case 7:
                VelnoTroVotingResultFragment fragment4 = (VelnoTroVotingResultFragment) target;
                KProperty<Object>[] delegatedProperties3 = VelnoTroVotingResultFragment.delegatedProperties;
                app.currency3.UiHelpers.openStackWithRoot(fragment4);
                break;
            case 11:
                IboCancelOrderFragment fragment6 = (IboCancelOrderFragment) target;
                KProperty<Object>[] delegatedProperties5 = IboCancelOrderFragment.delegatedProperties;
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouterInParents(fragment6));
                break;
            // Callback cases only invoke a function stored on the cell or holder, so the real
            // behaviour is whatever its creator assigned.
            case 12:
                ((cards.holders.DualCardViewHolder) target).onRightClick.invoke();
                break;
            // Toolbar cases resolve the router from the toolbar view itself rather than from a
            // fragment; case 16 repeats this for MaterialToolbar.
            case 15:
                Toolbar toolbar = (Toolbar) target;
                KProperty<Object>[] bindingProperties2 = HelpFaqAnswerFragment.bindingProperties;
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouter(toolbar));
                break;
            case 16:
                MaterialToolbar toolbar2 = (MaterialToolbar) target;
                KProperty<Object>[] delegatedProperties6 = HelpAppAboutFragment.delegatedProperties;
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouter(toolbar2));
                break;
            case 17:
                ((AppInfoCell) target).subTitleClickAction.invoke();
                break;
            // A null clickAction makes the click do nothing.
            case 18:
                Function0<Unit> function0 = ((TextCell) target).clickAction;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 20:
                OperationHistoryDetailsFragment fragment9 = (OperationHistoryDetailsFragment) target;
                KProperty<Object>[] delegatedProperties7 = OperationHistoryDetailsFragment.delegatedProperties;
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouterInParents(fragment9));
                break;
            case 21:
                ((app.history.holders.HeaderViewHolder) target).onClick.invoke();
                break;
            // Cases 23 and 25 open the same ProductScreen(9) tutorial, one from a fragment and one
            // from a dialog.
            case 23:
                RegularSelectionCategoryDetailFragment fragment11 = (RegularSelectionCategoryDetailFragment) target;
                KProperty<Object>[] bindingProperties4 = RegularSelectionCategoryDetailFragment.bindingProperties;
                app.currency3.UiHelpers.openTutorial(fragment11, new TutorialsScreen.ProductScreen(9));
                break;
            case 25:
                DifficultInstrumentDialog dialog3 = (DifficultInstrumentDialog) target;
                KProperty<Object>[] delegatedProperties9 = DifficultInstrumentDialog.delegatedProperties;
                app.currency3.UiHelpers.openTutorial(dialog3, new TutorialsScreen.ProductScreen(9));
                break;
            case 26:
                ((IndicatorAuthorsCell) target).onHintClick.invoke();
                break;
            case 28:
                ((DisclaimerViewHolder) target).onClick.invoke();
                break;
            // Every other case, with the default branch, waits unchanged in
            // wip/src/main/java/app/clicks2/DispatchingClickListenerOutlines.java until its target joins the build.
        }
    }
}
