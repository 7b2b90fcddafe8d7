/*
 * Most handled actions end in one of three moves: invoking a callback stored on the target,
 * dispatching a "CLICK" event with a one-element list, or finding a router among the target
 * fragment's parents and going back with it. The remaining ones dismiss a dialog fragment or
 * expand a multi-line text preview. Codes without a case here fall out of the switch and do
 * nothing.
 */
package app.clicks;

import android.view.View;

import card.holder.DualCardViewHolder;
import android.widget.TextView;
import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;
import inv.feature.velnotro.impl.presentation.common.fragment.MelteNorInfoDialogFragment;
import inv.feature.corpactionsmeeting.impl.presentation.confirmation.VelnoTroConfirmationFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsInfoFragment;
import inv.feature.feed.composite.impl.presentation.DisclaimerFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ReportsChoosePeriodFragment;
import unnamed.CommonUtils2;
import kotlin.jvm.functions.Function1;
import ru.melrano.investor.R;
import inv.feature.feed.composite.impl.presentation.cell.FilterCrossCell;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import inv.feature.raldanex.presentation.cells.FilterValueTextCell;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.PdfLinkCell;

/**
 * Runs one of several unrelated click handlers, chosen by action. The target's runtime type must
 * match what that action casts it to, or the click throws ClassCastException. The actions other than
 * 1, 3, 8, 10, 13, 16, 18, 20, 21, 24 and 27, and the default branch, wait, unchanged, in wip/src/main/java/app/clicks/ClickActionListenerOutlines.java.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        int hasDetails = 0;
        switch (action) {
            case 1:
                // For action 1 the target is a one-argument Kotlin function; it receives the
                // clicked view and its result is ignored.
                Function1 function1 = (Function1) target;
                function1.invoke(view);
                return;
            case 3:
                DesignMultiLineTextFieldWithPreview designMultiLineTextFieldWithPreview = (DesignMultiLineTextFieldWithPreview) target;
                TextView previewTextView = designMultiLineTextFieldWithPreview.textView;
                // Setting the maximum to the line count the layout currently reports expands the
                // preview. The more view then gets the expanded-state text and a
                // SecondaryClickListener with action 2, which replaces whatever click listener it
                // had.
                previewTextView.setMaxLines(previewTextView.getLineCount());
                TextView textView = designMultiLineTextFieldWithPreview.moreView;
                textView.setText(R.string.fmlt_expanded_state_more_text);
                textView.setOnClickListener(new SecondaryClickListener(designMultiLineTextFieldWithPreview, 2));
                return;
            case 8:
                MelteNorInfoDialogFragment melteNorInfoDialogFragment = (MelteNorInfoDialogFragment) target;
                melteNorInfoDialogFragment.dismiss();
                return;
            case 10:
                VelnoTroConfirmationFragment velnoTroConfirmationFragment = (VelnoTroConfirmationFragment) target;
                // Actions 10, 13, 21 and 24 all do this for different fragment types: locate the
                // router by walking the fragment's parents and go back through it.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(velnoTroConfirmationFragment));
                return;
            case 16:
                FilterValueTextCell filterValueTextCell = (FilterValueTextCell) target;
                // The cell's stored callback receives the cell's own filter id and content, not
                // the clicked view.
                filterValueTextCell.onClick.invoke(filterValueTextCell.filterId, filterValueTextCell.filterContent);
                return;
            case 18:
                ((DualCardViewHolder) target).onLeftClick.invoke();
                return;
            case 20:
                PdfLinkCell pdfLinkCell = (PdfLinkCell) target;
                // Actions 20 and 27 send the same "CLICK" event name and differ only in the single
                // payload item: the link's URL here, the cell's filter there.
                pdfLinkCell.dispatchEvent("CLICK", (List<?>) CollectionsKt.listOf(pdfLinkCell.getUrl()));
                return;
            case 21:
                IboDetailsInfoFragment iboDetailsInfoFragment = (IboDetailsInfoFragment) target;
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(iboDetailsInfoFragment));
                return;
            case 13:
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents((ReportsChoosePeriodFragment) target));
                return;
            case 24:
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents((DisclaimerFragment) target));
                return;
            case 27:
                FilterCrossCell filterCrossCell = (FilterCrossCell) target;
                filterCrossCell.dispatchEvent("CLICK", (List<?>) CollectionsKt.listOf(filterCrossCell.filter));
                return;
        }
    }
}
