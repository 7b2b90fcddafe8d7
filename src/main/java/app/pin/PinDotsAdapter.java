/*
 * Shows a fixed row of five PIN dots in a RecyclerView, each using the same circle drawable tinted
 * with a theme color. The first filledCount positions get the colored attribute and the rest get
 * the disabled one, so raising filledCount and rebinding fills the dots from position 0 upward.
 */
package app.pin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.common.ThemeAttrs;

import ru.melrano.investor.R;

public final class PinDotsAdapter extends RecyclerView.Adapter {

    /**
     * Count of leading dots drawn as filled: with 3, positions 0 to 2 are colored and positions 3
     * and 4 are disabled. Dots that are already bound pick up a new value only when they are
     * rebound.
     */
    public int filledCount;


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {

        final Context context = recyclerView.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final int res = R.layout.auth_main_pin_list_item;
        final View view = layoutInflater.inflate(res, recyclerView, false);
        final PinViewHolder pinViewHolder = new PinViewHolder(view);

        return pinViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final PinViewHolder pinViewHolder = (PinViewHolder) viewHolder;
        final View itemView = pinViewHolder.itemView;

        final boolean isTrue = filledCount > i;
        final int colorAttr;
        if (isTrue) {
            colorAttr = R.attr.ds_colorMaskButtonColored;
        } else {
            colorAttr = R.attr.ds_colorMaskDisable;
        }

        final Context context = itemView.getContext();
        // The theme attribute is resolved to a color with the item view's context, so it follows
        // that view's theme.
        final int colorResId = ThemeAttrs.resolveColor(colorAttr, context);

        final Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.auth_main_pin_circle_empty);
        final ImageView imageView = itemView.findViewById(R.id.pin_image);
        // SRC_ATOP paints the color over the drawable's opaque pixels only, which keeps the
        // circle's shape.
        imageView.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorResId, BlendModeCompat.SRC_ATOP));

        imageView.setImageDrawable(drawable);
    }

    @Override
    public final int getItemCount() {
        return 5;
    }
}
