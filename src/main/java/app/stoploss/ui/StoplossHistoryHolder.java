/*
 * Binds one InstrumentStopLossState into a stop-loss history row. The constructor resolves the
 * row's four required child views into a CellViewHolder and keeps two callbacks, and bindItem
 * fills the title and subtitle from resources and attaches click listeners. The title's count text
 * is chosen by the instrument type's ordinal, so reordering that enum changes which text a row
 * shows.
 */
package app.stoploss.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import app.recycler.BaseViewHolder;

import app.instrument4.InstrumentDetail;

import app.ui.listeners.ClickDispatcher;

import app.stoploss.InstrumentStopLossState;

import app.clicks2.ClickListeners;


import app.view.holder.CellViewHolder;

public final class StoplossHistoryHolder extends BaseViewHolder<InstrumentStopLossState> {
    public final CellViewHolder binding;
    public final Function0<Unit> onAddClick;
    public final Function1<InstrumentDetail, Unit> onOrderClick;

    /**
     * Each child is looked up in turn, and the first one missing throws NullPointerException
     * naming its resource; i tracks the ID currently being looked up. The passed view must itself
     * be a ConstraintLayout, since it is cast to fill both root arguments.
     */
    public StoplossHistoryHolder(View view, Function0 function0, Function1 function1) {
        super(view);
        this.onAddClick = function0;
        this.onOrderClick = function1;
        int i = R.id.bStoplossAdd;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.bStoplossAdd);
        if (button != null) {
            i = R.id.icon_hint;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_hint);
            if (imageView != null) {
                i = R.id.stoploss_subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.stoploss_subtitle);
                if (textView != null) {
                    i = R.id.stoploss_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.stoploss_title);
                    if (textView2 != null) {
                        this.binding = new CellViewHolder(button, imageView, textView, textView2, (ConstraintLayout) view, (ConstraintLayout) view);
                    } else {
                        i = R.id.stoploss_title;
                        String resourceName = view.getResources().getResourceName(i);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                } else {
                    i = R.id.stoploss_subtitle;
                    String resourceName2 = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                }
            } else {
                i = R.id.icon_hint;
                String resourceName3 = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            }
        } else {
            i = R.id.bStoplossAdd;
            String resourceName4 = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(InstrumentStopLossState instrumentStopLossState) {
        String str;
        InstrumentStopLossState instrumentStopLossState2 = instrumentStopLossState;
        CellViewHolder cellViewHolder = this.binding;
        Resources resources = ((ConstraintLayout) cellViewHolder.rootView).getResources();
        // Ordinal 0 gives a count from stock_plural, 2 gives the offer price text as is, 3 gives a
        // count from paper_plural, and any other ordinal gives an empty string. The count is cast
        // to int only to pick the plural form; the long value is what gets formatted.
        int ordinal = instrumentStopLossState.getDetail().getInstrumentType().getType().ordinal();
        long j = instrumentStopLossState.getOpenedCount();
        if (ordinal == 0) {
            str = resources.getQuantityString(R.plurals.stock_plural, (int) j, Long.valueOf(j));
        } else if (ordinal == 2) {
            str = instrumentStopLossState.getOfferPriceAllMarkets();
        } else {
            str = ordinal != 3 ? "" : resources.getQuantityString(R.plurals.paper_plural, (int) j, Long.valueOf(j));
        }
        // The subtitle is the same fixed string for every row; only the title carries per-item
        // text.
        String string = resources.getString(R.string.stopmarket_order);
        cellViewHolder.subtitleView.setText(string);
        String string2 = resources.getString(R.string.stoploss_history_text, str);
        cellViewHolder.titleView.setText(string2);
        // The Button from the binding gets a throttled listener carrying this holder and the bound
        // state, while the ImageView gets a plain listener carrying only this holder.
        ClickListeners.setThrottledClickListener(new ClickDispatcher(5, this, instrumentStopLossState2), (Button) cellViewHolder.iconView);
        ((ImageView) cellViewHolder.actionView).setOnClickListener(new toolbar.ClickDispatcher(this, 13));
    }
}
