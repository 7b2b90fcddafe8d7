/*
 * Feeds a RecyclerView with one Chip per SuggestChipItem, building each chip in code and wiring it
 * to the adapter's listener when its holder is created. Binding fills the chip's text, content
 * description and close icon from the item and records the item on the holder. A nested DiffUtil
 * callback compares old and new item lists.
 */
package solrinix;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;
import ru.melrano.investor.R;
import ui.common.CharSequenceUtilsKt;

/**
 * Chip suggest adapter
 *
 */
public final class SuggestChipAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until a list is assigned.
     */
    public List<SuggestChipItem> items = Collections.emptyList();
    /**
     * Read only when a holder is created, so holders made before a change keep the previous
     * listener.
     */
    public SuggestChipListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        SuggestChipViewHolder holder = (SuggestChipViewHolder) viewHolder;
        SuggestChipItem item = this.items.get(index);
        // Alternate text wins when its uiValue is neither null nor empty; an empty alternate falls
        // back to the primary text.
        AccessibilityCharSequence accessibilityCharSequence = CharSequenceUtilsKt.isNotEmptyOrNull(item.getAlternateText().uiValue) ? item.getAlternateText() : item.getPrimaryText();
        holder.chip.setText(accessibilityCharSequence.uiValue);
        holder.chip.setContentDescription(accessibilityCharSequence.accessibilityValue);
        holder.chip.setCloseIconVisible(item.isCloseable());
        // Lets the holder know which item it currently shows.
        holder.boundItem = item;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        ViewGroup parent = recyclerView;
        SuggestChipListener listener = this.listener;
        int noFlags = SuggestChipViewHolder.NO_FLAGS;
        int spacing = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.ds_margin_xxxsmall);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so each chip sizes to its content in both
        // directions.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-2, -2);
        Chip chip = new Chip(parent.getContext(), null, R.attr.ds_chipSuggest);
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams;
        // Each chip gets the same start and end margin, so neighbouring chips sit two margins
        // apart.
        marginLayoutParams.setMarginStart(spacing);
        marginLayoutParams.setMarginEnd(spacing);
        chip.setCheckable(false);
        chip.setLayoutParams(marginLayoutParams);
        return new SuggestChipViewHolder(chip, listener);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class SuggestChipDiffCallback extends DiffUtil.Callback {
        public final ArrayList newItems;
        public final ArrayList oldItems;

        /**
         * Both lists are copied, so later changes to the caller's lists do not affect the
         * comparison; a null old list is stored as null.
         */
        public SuggestChipDiffCallback(List buffer, ArrayList newItems) {
            ArrayList buffer1;
            if (buffer != null) {
                buffer1 = new ArrayList(buffer);
            } else {
                buffer1 = null;
            }
            this.oldItems = buffer1;
            this.newItems = new ArrayList(newItems);
        }

        @Override
        public final boolean areContentsTheSame(int i, int i2) {
            // Items that match are always treated as unchanged, so DiffUtil reports no content
            // change for them.
            return true;
        }

        @Override
        public final boolean areItemsTheSame(int i, int i2) {
            // Identity rests on SuggestChipItem.equals between an old and a new item.
            return ((SuggestChipItem) this.oldItems.get(i)).equals(this.newItems.get(i2));
        }

        @Override
        public final int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldItems.size();
        }
    }
}
