/*
 * Shows SingleChoiceItem entries as checkable fields in a RecyclerView. The adapter keeps its own
 * copy of the list it is given. onCreateViewHolder inflates a row whose holder finds the field and
 * sets its type and ripple background. onBindViewHolder fills that field from the item at the
 * position and wires both the click and the check-change handlers to the shared
 * SingleChoiceListener, passing the item along.
 */
package ui.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.chips.SelectionChangeListener;

import java.util.ArrayList;
import java.util.List;


import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;

import app.recycler.ClickHandler;
import ui.common.ThemeAttrs;

public final class CheckableFieldAdapter extends RecyclerView.Adapter {
    /**
     * Holds the same item references as the caller's list, but later adds or removes on that list
     * are not seen here; a null list yields zero items.
     */
    public final ArrayList items = new ArrayList<>();
    public final SingleChoiceListener listener;

    public CheckableFieldAdapter(List list, SingleChoiceListener singleChoiceHandler) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        this.listener = singleChoiceHandler;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new CheckableViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ds_checkable_field_simple, recyclerView, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Items are cast to SingleChoiceItem here, so the list must hold only that type.
        SingleChoiceItem singleChoiceItem = (SingleChoiceItem) this.items.get(i);
        CheckableViewHolder checkableViewHolder = (CheckableViewHolder) viewHolder;
        checkableViewHolder.checkableField.setIconImage(singleChoiceItem.iconRes);
        checkableViewHolder.checkableField.setIconTintImageColor(singleChoiceItem.iconTintAttr);
        checkableViewHolder.checkableField.setTitleText(singleChoiceItem.title);
        checkableViewHolder.checkableField.setSubtitleText(singleChoiceItem.description);
        // Holders are recycled, so the check state is reset on every bind; otherwise a row would
        // keep the state of the item it showed before.
        checkableViewHolder.checkableField.setCheck(false);
        // The click handler and the check-change listener both receive this listener and this
        // item.
        checkableViewHolder.checkableField.setOnClickListener(new ClickHandler(21, this.listener, singleChoiceItem));
        checkableViewHolder.checkableField.setCheckChangeListener(new SelectionChangeListener(1, this.listener, singleChoiceItem));
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the divider shows only when the item
        // has a dividerStyle; the style value itself is not applied here.
        if (singleChoiceItem.dividerStyle != null) {
            checkableViewHolder.checkableField.setDividerVisibility(0);
        } else {
            checkableViewHolder.checkableField.setDividerVisibility(8);
        }
    }

    public static final class CheckableViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final DesignCheckableField checkableField;

        public CheckableViewHolder(View view) {
            super(view);
            DesignCheckableField designCheckableField = (DesignCheckableField) view.findViewById(R.id.checkable_field);
            this.checkableField = designCheckableField;
            designCheckableField.setType(2);
            // Resolves the theme's selectableItemBackground, giving the field the standard touch
            // feedback.
            designCheckableField.setBackground(ThemeAttrs.resolveDrawable(android.R.attr.selectableItemBackground, designCheckableField.getContext()));
        }
    }
}
