/*
 * Adapter that keeps its own copy of SimpleItem entries and shows one selectable text-field row
 * per entry. onCreateViewHolder inflates ds_selectable_simple_text_field and fixes the holder's
 * title limit from titleMaxLines at that moment. onBindViewHolder then resets the row to an
 * unchecked, non-clickable field with no icon, title, subtitle, tint or divider.
 */
package ru.pellalor.nova.components.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.common.ViewResourcesKt;

import ru.pellalor.nova.components.layouts.DesignSelectableFrameLayout;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.investor.R;

public final class SimpleItemAdapter extends RecyclerView.Adapter
{
    public final ArrayList<SimpleBottomSheetDialogFragment.SimpleItem> items;

    /**
     * ViewHolder to show the base item.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public static final int ZERO_VALUE = 0;

        /**
         * The item's root selectable layout.
         */
        public final DesignSelectableFrameLayout selectableFrame;

        /**
         * A derived <code>TextField</code> instance to show icon, titles and subtitles.
         */
        public final DesignSimpleTextField titleField;

        /**
         * The maximum of lines to appear on the title.
         */
        public final int maxLines;

        public ItemViewHolder(View itemView, final int maxLines)
        {
            super(itemView);
            this.maxLines = maxLines;
            // The layout root must be a DesignSelectableFrameLayout, or this cast throws
            // ClassCastException.
            selectableFrame = (DesignSelectableFrameLayout) itemView;
            titleField = itemView.findViewById(R.id.simple_text_field);
        }
    }

    /**
     * The maximum number of title lines passed to new view holders.
     */
    public int titleMaxLines;

    /**
     * Constructs the adapter with the data set to be shown.
     */
    public SimpleItemAdapter(final ArrayList<SimpleBottomSheetDialogFragment.SimpleItem> items)
    {
        ViewResourcesKt.checkNotNull(items, "param can't be null");
        // Copies the list, so later changes to the caller's list are not shown, and nothing here
        // notifies the RecyclerView of them.
        this.items = new ArrayList<>(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ds_selectable_simple_text_field, parent, /*attachToRoot*/false);
        // titleMaxLines is read only here, so changing it later affects only holders created
        // afterwards, not existing or recycled ones.
        final ItemViewHolder viewHolder = new ItemViewHolder(view, titleMaxLines);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Throws IndexOutOfBoundsException if position lies outside the copied list.
        final SimpleBottomSheetDialogFragment.SimpleItem item = items.get(position);
        // Each property is reset on bind because a recycled holder can still carry state from the
        // row it showed before.
        itemViewHolder.selectableFrame.setChecked(false);
        // Never fewer than 2 lines: a holder made with 0 gets 2, and one made with 5 keeps 5.
        itemViewHolder.titleField.setTitleMaxLines(Math.max(itemViewHolder.maxLines, 2));
        itemViewHolder.titleField.setIcon(0);
        itemViewHolder.titleField.setTitleText((CharSequence) null);
        itemViewHolder.titleField.setSubtitleText(null);
        itemViewHolder.titleField.iconView.clearColorFilter();
        itemViewHolder.titleField.setDividerVisibility(View.GONE);
        itemViewHolder.itemView.setClickable(false);
    }

    @Override
    public final int getItemCount()
    {
        // Counts the copy taken in the constructor.
        return items.size();
    }
}
