/*
 * Handles a click for a checkable filter. The SHOW_DIFFICULT filter type invokes the view holder's
 * onHintClick callback, while any other type shows a tooltip with the given text anchored to the
 * given view.
 */
package app.clicks;

import android.view.View;
import android.view.ViewGroup;


import market.filters.ui.CheckableFilterViewHolder;
import app.ui.tooltip.TooltipPopup;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int action;

    public MultiActionClickListener(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            default:
                // The switch has no cases, so every action code lands here. The four objects must
                // be a FilteringType, the view holder, an anchor View and the tooltip String.
                FilteringType filteringType = (FilteringType) first;
                CheckableFilterViewHolder checkableFilterViewHolder = (CheckableFilterViewHolder) second;
                View anchorView = (View) third;
                String text = (String) fourth;
                if (filteringType == FilteringType.SHOW_DIFFICULT) {
                    checkableFilterViewHolder.onHintClick.invoke();
                    return;
                } else {
                    // The tooltip's container is the window root reached from the binding's root
                    // view, cast to ViewGroup.
                    TooltipPopup.TooltipFactory.show(anchorView, (ViewGroup) checkableFilterViewHolder.binding.getRoot().getRootView(), text);
                    return;
                }
        }
    }
}
