/*
 * Binds HelpViewState items onto a DesignHelpView. The constructor wraps the view in CaptionViews
 * and installs a close callback built from this holder. Each bind shows the hint and sets the
 * state's text.
 */
package ru.melrano.sberinvestor.market.view;

import android.view.View;

import market.HelpViewState;

import inv.coreui.view.DesignHelpView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.recycler.BaseViewHolder;

import bindings.CaptionViews;

public final class HelpViewHolder extends BaseViewHolder<HelpViewState> {

    public final CaptionViews captionViews;

    public final Function0<Unit> closeAction;

    public HelpViewHolder(View view, Function0<Unit> function0) {
        super(view);
        this.closeAction = function0;
        // The item view must be a DesignHelpView; any other view fails this cast with
        // ClassCastException.
        DesignHelpView designHelpView = (DesignHelpView) view;
        this.captionViews = new CaptionViews(6, designHelpView, designHelpView);
        designHelpView.setCloseAction(new HelpViewHolderCallback(this));
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindWithPayloads(List list, Object obj) {
        HelpViewState helpViewState = (HelpViewState) obj;
        CaptionViews captionViews = this.captionViews;
        ((DesignHelpView) captionViews.content).setHintVisibility(true);
        ((DesignHelpView) captionViews.content).setText(helpViewState.getText());
    }
}
