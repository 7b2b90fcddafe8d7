/*
 * Routes clicks from a plain Java View.OnClickListener. kind, fixed at construction, picks a
 * switch case that casts target and calls one action on it, such as resuming a lesson podcast,
 * closing a PDF screen, clearing a suggest chip or loading a bond offering. Case 3 goes through a
 * private helper. Kinds with no case, including 2, 4 and 7, fall to the empty default.
 */
package ui.handlers2;

import android.os.Bundle;
import android.view.View;

import app.bundle.BundleBuilder;
import app.links.ExternalLinkOpener;

import solrinix.SuggestChipItem;

import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment;
import inv.feature.tutorials.library.impl.presentation.cell.SingleGroupCell;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment;
import inv.library.push.impl.presentation.fragment.UniversalPushBottomSheetDialogFragment;
import inv.pdf.viewer.presentation.base.PdfViewerFragment;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;


import ru.pellalor.nova.components.editable.suggest.SolriNixWrapper;
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ru.melrano.sberinvestor.market.presentation.difficult.StructuralBondsViewModel;
import ru.melrano.sberinvestor.market.view.bond.BondPriceSelectionDialog;
import ru.melrano.sberinvestor.market.view.difficult.StructuralBondsFragment;

/**
 * Moved unchanged out of DispatchingClickListener (ui/handlers2/DispatchingClickListener.java):
 * cases 0 to 9 (lesson podcast, single group cell, quik start, test exit, universal push, pdf
 * close, suggest chip, rich alert, bond price, structural bonds offering) and the test fragment's
 * helper. No built file constructs them; each goes back when its constructing call site is built.
 * Back in the switch, as they compile as written: cases 4 and 7.
 */
public final class DispatchingClickListenerOutlines implements android.view.View.OnClickListener {

    /**
     * Selects the switch case in onClick; both fields are set once in the constructor.
     */
    public final int kind;
    public final Object target;

    public DispatchingClickListenerOutlines(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                LessonFragment lessonFragment = (LessonFragment) this.target;
                KProperty<Object>[] lessonProperties = LessonFragment.$$delegatedProperties;
                lessonFragment.getViewModel().resumePodcast();
                break;
            case 1:
                SingleGroupCell cell = (SingleGroupCell) this.target;
                // Fires "CLICK" with a one-element list holding the cell's action payload.
                cell.dispatchEvent("CLICK", CollectionsKt.listOf(cell.item.action.payload));
                break;
            case 3:
                this.onTestFragmentClick((WelsaRiaTestFragment) this.target, view);
                break;
            case 5:
                PdfViewerFragment pdfFragment = (PdfViewerFragment) this.target;
                KProperty<Object>[] pdfProperties = PdfViewerFragment.$$delegatedProperties;
                pdfFragment.getScreen().close();
                break;

            case 6:
                SolriNixWrapper suggestWrapper = (SolriNixWrapper) this.target;
                int suggestStable = SolriNixWrapper.zero;
                // With no chip selected the click does nothing; otherwise the chip is deselected
                // first, so the visibility update runs after the selection is cleared.
                SuggestChipItem suggestChipItem = suggestWrapper.getSelectedSuggest();
                if (suggestChipItem != null) {
                    suggestChipItem.setSelected(false);
                    suggestWrapper.updateVisibility();
                }
                break;
            case 8:
                BondPriceSelectionDialog bondDialog = (BondPriceSelectionDialog) this.target;
                KProperty<Object>[] bondProperties = BondPriceSelectionDialog.$$delegatedProperties;
                bondDialog.getClass();

                // Builds a one-entry bundle mapping "is_percent" to false; the same string is then
                // passed as the second argument alongside that bundle.
                Pair<String, Object> pairBondPrice = TuplesKt.to("is_percent", Boolean.FALSE);

                Bundle bundleBondPrice = BundleBuilder.bundleOf(pairBondPrice);
                bondDialog.getParentFragmentManager().N0(bundleBondPrice, "is_percent");
                // The dialog closes only after the bundle has been handed to the parent fragment
                // manager.
                bondDialog.dismiss();
                break;
            case 9:
                // The view model is read through viewModel.getValue() and cast to
                // StructuralBondsViewModel before the initial offering is loaded.
                StructuralBondsFragment bondsFragment = (StructuralBondsFragment) this.target;
                KProperty<Object>[] bondsProperties = StructuralBondsFragment.$$delegatedProperties;
                ((StructuralBondsViewModel) bondsFragment.viewModel.getValue()).loadInitialOffering();
                break;
            // Any kind without a case, 2, 4 and 7 among them, leaves the click without effect.
            default:
                break;
        }
    }

    /**
     * Shows the test fragment's exit dialog; the clicked view plays no part.
     */
    private final void onTestFragmentClick(WelsaRiaTestFragment fragment, View view) {
        KProperty<Object>[] delegatedProperties = WelsaRiaTestFragment.$$delegatedProperties;
        fragment.showExitDialog();
    }
}
