/*
 * Routes a view click to one of several actions chosen by an integer index fixed at construction,
 * casting target to the type that index expects. Each case performs one UI or navigation step on
 * its target and returns, and an index with no case does nothing. Case 1 hands the expanded text
 * field's more button over to SecondaryClickListener index 2, so the two listeners together switch
 * a preview between expanded and collapsed.
 */
package app.clicks;

import inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment;

import android.view.View;



import app.events.click.ClickEvent;
import com.google.android.material.appbar.MaterialToolbar;
import unnamed.CommonUtils2;

import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateCompletionFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.order.fragments.IboOrderResultFragment;
import app.currency3.UiHelpers;
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell;

import navigation.CloseScreenKt;

import kotlin.collections.CollectionsKt;
import android.widget.TextView;
import app.welsaria.diff.StoryCellActions;
import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;
import ru.melrano.investor.R;
import scopes.ViewModelScopes;
import inv.feature.auth.main.presentation.fragment.ForgotPinDialogFragment;
import inv.feature.auth.main.presentation.viewmodel.ForgotPinViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;



/**
 * One class serves many unrelated click handlers, so only the code that constructs it keeps
 * caseIndex and the target type paired. A wrong pairing shows up as a ClassCastException when the
 * click happens, not when the listener is built.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Both fields are final, so a listener instance keeps the same branch and target for its whole
     * lifetime.
     */
    public final int caseIndex;
    public final Object target;

    public DispatchingClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case  1:
                // Expands the text to all its lines and switches the "more" button to collapsing
                DesignMultiLineTextFieldWithPreview preview = (DesignMultiLineTextFieldWithPreview) this.target;
                TextView textView = preview.textView;
                // Sets the line limit to the count the view reports at click time, so a text
                // reported as 7 lines gets a limit of 7.
                textView.setMaxLines(textView.getLineCount());
                TextView moreView = preview.moreView;
                moreView.setText(R.string.fmlt_expanded_state_more_text);
                // Replacing the listener makes the next click on the same button run
                // SecondaryClickListener case 2, which calls collapse on this same preview instead
                // of expanding again.
                moreView.setOnClickListener(new SecondaryClickListener(preview, 2));
                return;
            case  2:
                ForgotPinDialogFragment forgotPinFragment = (ForgotPinDialogFragment) this.target;
                // The dialog's close handler runs first and the view model's logout follows, in
                // that order.
                forgotPinFragment.getDismissHandler().onClose();
                forgotPinFragment.getViewModel().logout();
                return;
            // case 5
            case  5:
                BuybackParticipateCompletionFragment buybackFragment = (BuybackParticipateCompletionFragment) this.target;
                CloseScreenKt.closeScreen(buybackFragment);
                return;
            // case 8
            case  8:
                MaterialToolbar toolbar = (MaterialToolbar) this.target;
                // The router is found from the toolbar view itself, and the back step goes to
                // whichever router that lookup returns.
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
            // case 15
            case  15:
                IboOrderResultFragment orderResultFragment = (IboOrderResultFragment) this.target;
                KProperty<Object>[] orderResultProperties = IboOrderResultFragment.delegatedProperties;
                orderResultFragment.getClass();
                UiHelpers.dismissScreen(orderResultFragment);
                return;
            case  18:
                PublicationPreviewCell publicationPreviewCell = (PublicationPreviewCell) this.target;
                // The event carries the publication id and the inverse of its current favourite
                // flag, so each click asks for a toggle: a publication now marked favourite sends
                // false, and an unmarked one sends true. Only the event is dispatched here, and
                // the cell's data is left as it is.
                publicationPreviewCell.dispatchEvent("CLICK", CollectionsKt.listOf(new ClickEvent.FavoriteClick(publicationPreviewCell.getData().getBody().getId(), !publicationPreviewCell.getData().getFavorite().isFavorite())));
                return;
            case  24:
                ((StoryCellActions) this.target).onClick.invoke();
                return;
            // case 28
            case  28:
                ThematicSelectionFragment thematicSelectionFragment = (ThematicSelectionFragment) this.target;
                // Content is shown before the load starts, which is again made for this fragment's
                // screen argument.
                thematicSelectionFragment.showContent();
                thematicSelectionFragment.loadThemeSelectionFromServer();
                return;
        }
    }
}
