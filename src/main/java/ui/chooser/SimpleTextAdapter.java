/*
 * Shows SingleChoiceItem entries as selectable text rows in a RecyclerView. Each bind fills the
 * text field from the item, clears the check state and sets a click listener on the selectable
 * layout that carries this adapter's listener and the item. Dividers are styled per item, and the
 * last row is always left without one. The holder also makes the text field announce itself as a
 * button to accessibility services.
 */
package ui.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.buyback.DispatchingClickListener;
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ru.pellalor.nova.components.layouts.DesignSelectableFrameLayout;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.investor.R;

public final class SimpleTextAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final SingleChoiceListener listener;

    public SimpleTextAdapter(List list, SingleChoiceListener singleChoiceHandler) {
        // The list is copied, so later changes to the caller's list are not seen; a null list
        // leaves items null, and getItemCount would then throw NullPointerException, so callers
        // are expected to pass a list.
        this.items = list != null ? new ArrayList<>(list) : null;
        this.listener = singleChoiceHandler;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        int defaultViewType = SimpleTextViewHolder.DEFAULT_VIEW_TYPE;
        return new SimpleTextViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ds_selectable_simple_text_field, recyclerView, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        List list = this.items;
        SingleChoiceItem singleChoiceItem = (SingleChoiceItem) list.get(i);
        // Example: with 3 items, only position 2 gives isLast true, because 2 equals size minus 1.
        boolean isLast = true;
        if (i != list.size() - 1) {
            isLast = false;
        }
        SimpleTextViewHolder simpleTextViewHolder = (SimpleTextViewHolder) viewHolder;
        simpleTextViewHolder.textField.setIcon(singleChoiceItem.iconRes);
        simpleTextViewHolder.textField.setTitleText(singleChoiceItem.title);
        simpleTextViewHolder.textField.setSubtitleText(singleChoiceItem.description);
        simpleTextViewHolder.textField.setIconTintImageColor(singleChoiceItem.iconTintAttr);
        // Rows are recycled, so every bind starts the row unchecked.
        simpleTextViewHolder.selectableLayout.setChecked(false);
        // The click listener sits on the selectable layout, not on the text field, and it is given
        // the listener and this item.
        simpleTextViewHolder.selectableLayout.setOnClickListener(new DispatchingClickListener(15, this.listener, singleChoiceItem));
        Integer dividerStyle = singleChoiceItem.dividerStyle;
        // The last item never shows a divider.
        if (dividerStyle == null || isLast) {
            simpleTextViewHolder.textField.setDividerVisibility(8);
            return;
        }
        // The style is set before the divider is made visible (0 is View.VISIBLE, 8 is View.GONE).
        simpleTextViewHolder.textField.setDividerStyle(dividerStyle);
        simpleTextViewHolder.textField.setDividerVisibility(0);
    }

    public static final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final DesignSimpleTextField textField;
        public final DesignSelectableFrameLayout selectableLayout;

        public SimpleTextViewHolder(View view) {
            super(view);
            this.textField = (DesignSimpleTextField) view.findViewById(R.id.simple_text_field);
            this.selectableLayout = (DesignSelectableFrameLayout) view.findViewById(R.id.selectable_layout);
            // Gives the text field the Button role and click action for accessibility, since the
            // row acts as a button.
            this.textField.setAccessibilityDelegate(new ButtonRoleDelegate());
        }
    }
}
