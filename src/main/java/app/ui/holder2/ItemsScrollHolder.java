/*
 * Groups a horizontal scroll view, which is the binding's root, with five slots that each pair a
 * binding with an instrument card holder; the constructor only stores references and builds
 * nothing itself.
 */
package app.ui.holder2;

import android.view.View;
import android.widget.HorizontalScrollView;

import app.binding.views.InstrumentCardBinding;
import app.design.holders.MixedViewHolder;

public final class ItemsScrollHolder implements androidx.viewbinding.ViewBinding {
    public final InstrumentCardBinding changeBinding;
    public final InstrumentCardHolder changeHolder;
    public final InstrumentCardBinding extraBinding;
    public final InstrumentCardHolder extraHolder;
    public final InstrumentCardBinding priceBinding;
    public final InstrumentCardHolder priceHolder;
    /**
     * Unlike the other four slots, the rating slot holds a MixedViewHolder rather than an
     * InstrumentCardBinding.
     */
    public final MixedViewHolder ratingBinding;
    public final InstrumentCardHolder ratingHolder;
    public final HorizontalScrollView scrollView;
    public final InstrumentCardBinding titleBinding;
    public final InstrumentCardHolder titleHolder;

    /**
     * Arguments alternate binding then holder for title, rating, price, change and extra; swapping
     * two arguments of the same type still compiles but wires the wrong slot.
     */
    public ItemsScrollHolder(HorizontalScrollView horizontalScrollView, InstrumentCardBinding instrumentCardBinding, InstrumentCardHolder instrumentCardHolder, MixedViewHolder mixedViewHolder, InstrumentCardHolder instrumentCardHolder2, InstrumentCardBinding instrumentCardBinding2, InstrumentCardHolder instrumentCardHolder3, InstrumentCardBinding instrumentCardBinding3, InstrumentCardHolder instrumentCardHolder4, InstrumentCardBinding instrumentCardBinding4, InstrumentCardHolder instrumentCardHolder5) {
        this.scrollView = horizontalScrollView;
        this.titleBinding = instrumentCardBinding;
        this.titleHolder = instrumentCardHolder;
        this.ratingBinding = mixedViewHolder;
        this.ratingHolder = instrumentCardHolder2;
        this.priceBinding = instrumentCardBinding2;
        this.priceHolder = instrumentCardHolder3;
        this.changeBinding = instrumentCardBinding3;
        this.changeHolder = instrumentCardHolder4;
        this.extraBinding = instrumentCardBinding4;
        this.extraHolder = instrumentCardHolder5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.scrollView;
    }
}
