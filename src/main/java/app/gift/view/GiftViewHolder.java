/*
 * Binds a TariffInfoValue's title and value into two text views that are looked up once, when the
 * holder is constructed.
 */
package app.gift.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding6.SwitchableRootBinding;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import app.recycler.BaseViewHolder;

public final class GiftViewHolder extends BaseViewHolder<TariffInfoValue> {
    public final SwitchableRootBinding binding;

    public GiftViewHolder(View itemView) {
        super(itemView);
        // i tracks the id being looked up, desc first and then title, so the exception names the
        // first view that is missing.
        int i = R.id.desc;
        TextView desc = (TextView) ViewBindings.findChildViewById(itemView, R.id.desc);
        if (desc != null) {
            i = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
            if (title != null) {
                // The root view is cast to LinearLayout, so the layout's root must be one.
                binding = new SwitchableRootBinding((LinearLayout) itemView, desc, title, 0);
                return;
            }
        }
        // If either lookup fails, the constructor throws with the resource name of the missing id,
        // so a layout mismatch fails when the holder is built rather than when an item is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }

    @Override
    public final void bindItem(TariffInfoValue obj) {
        TariffInfoValue item = (TariffInfoValue) obj;
        SwitchableRootBinding binding = this.binding;
        ((TextView) binding.tertiary).setText(item.getTitle());
        ((TextView) binding.secondary).setText(item.getValue());
    }
}
