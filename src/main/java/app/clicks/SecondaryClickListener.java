/*
 * A second index-keyed click dispatcher in which each case casts target to its expected type and
 * performs one action, such as dismissing a dialog, collapsing a text preview, firing a cell event
 * or invoking a stored callback. Its numbering is independent of DispatchingClickListener, so the
 * same number means different actions in the two classes. An index without a case returns without
 * effect.
 */
package app.clicks;

import inv.feature.corpactionscoreui.presentation.cells.MelteNorAccountCell;
import inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment;

import android.view.View;
import cards.holders.DualCardViewHolder;
import inv.coreui.view.HintDialog;
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.cell.SelectableFieldCell;
import sollevel.ui.DisclaimerViewHolder;
import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultFragment;
import kotlin.reflect.KProperty;
import app.text.identity.DensityUtils;
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionFragment;
import kotlin.text.StringsKt;
import app.cells.BindableItem;
import inv.feature.corpactionsreports.impl.presentation.main.cell.ReportDepoHintsCell;

/**
 * Uses the same index scheme as DispatchingClickListener, with its own numbering. caseIndex fixes
 * the type of target, and a mismatch throws ClassCastException on click. The cases other than 1, 2, 5, 6, 7, 8, 15, 24 and 27
 * wait, unchanged, in wip/src/main/java/app/clicks/SecondaryClickListenerOutlines.java.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    /**
     * Matched against the switch in onClick, and it also decides which cast is applied to target.
     */
    public final int caseIndex;
    public final Object target;

    public SecondaryClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case  8:
                // Sends FORWARD through the static helper, while cases 5 and 7 call the cell's own
                // dispatchEvent for CLICK.
                BindableItem.dispatchEventSimple((ReportDepoHintsCell) this.target, "FORWARD");
                return;
            case  15:
                ((DualCardViewHolder) this.target).onLeftClick.invoke();
                return;
            case  1:
                HintDialog hintDialog = (HintDialog) this.target;
                HintDialog.Companion companion = HintDialog.Companion;
                hintDialog.dismiss();
                return;
            case  2:
                DesignMultiLineTextFieldWithPreview preview = (DesignMultiLineTextFieldWithPreview) this.target;
                // Undoes the expansion made by DispatchingClickListener case 1 through the
                // preview's own collapse method.
                preview.collapse();
                return;
            case  5:
                ((MelteNorAccountCell) this.target).dispatchEvent("CLICK", java.util.Collections.emptyList());
                return;
            case  6:
                VelnoTroVotingResultFragment votingResultFragment = (VelnoTroVotingResultFragment) this.target;
                KProperty<Object>[] votingResultProperties = VelnoTroVotingResultFragment.delegatedProperties;
                votingResultFragment.navigateToDetails();
                return;
            case  7:
                ((SelectableFieldCell) this.target).dispatchEvent("CLICK", java.util.Collections.emptyList());
                return;
            case  24:
                ((DisclaimerViewHolder) this.target).onDisclaimerClick.invoke();
                return;
            case  27:
                ThematicSelectionFragment thematicSelectionFragment = (ThematicSelectionFragment) this.target;
                // On the same fragment type, DispatchingClickListener case 28 shows content and
                // then loads the theme selection, whereas this case makes the single reload call.
                thematicSelectionFragment.reload();
                return;
            // Every other case, with the default branch, waits unchanged in
            // wip/src/main/java/app/clicks/SecondaryClickListenerOutlines.java until its target joins the build.
        }
    }
}
