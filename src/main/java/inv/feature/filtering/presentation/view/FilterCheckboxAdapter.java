/*
 * Shows filter options as checkbox rows in a RecyclerView. Each row is inflated from its layout
 * and wrapped in a holder that sets the checkable field up once, as type 1 with no divider and
 * with a CheckableFilterListener tied to this adapter and that holder; binding then only copies a
 * SelectionItem's title and checked flag onto the field.
 */
package inv.feature.filtering.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.chips.CheckableFilterListener;
import app.filter.chips.FilterItemAdapter;

import ui.holder2.RootViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selection.SelectionItem;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;

public final class FilterCheckboxAdapter<T> extends FilterItemAdapter<T, FilterCheckboxAdapter<T>.FilterCheckboxViewHolder> {
    /**
     * Takes an option and a Boolean; the constructor's cast from the wildcard type is unchecked
     * and erased at runtime.
     */
    public final Function2<T, Boolean, Unit> onCheckChanged;

    public FilterCheckboxAdapter(Function2<? super T, ? super Boolean, Unit> function2) {
        this.onCheckChanged = (Function2<T, Boolean, Unit>) function2;
    }

    @Override
    public final void onBindViewHolder(FilterCheckboxViewHolder viewHolder, int position) {
        FilterCheckboxViewHolder filterCheckboxViewHolder = (FilterCheckboxViewHolder) viewHolder;
        // Items are cast to SelectionItem whatever T is, so any other element throws
        // ClassCastException here.
        SelectionItem filterOption = (SelectionItem) this.items.get(position);
        RootViewHolder rootViewHolder = filterCheckboxViewHolder.binding;
        ((DesignCheckableField) rootViewHolder.group).setTitleText(filterOption.title);
        ((DesignCheckableField) rootViewHolder.group).setCheck(filterOption.checked);
    }

    @Override
    public final FilterCheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_checkbox_item_view, parent, false);
        // The root must be a DesignCheckableField or the cast throws; a null root raises
        // NullPointerException with message rootView.
        if (inflate != null) {
            return new FilterCheckboxViewHolder(new RootViewHolder((DesignCheckableField) inflate, 0));
        }
        throw new NullPointerException("rootView");
    }

    public final class FilterCheckboxViewHolder extends RecyclerView.ViewHolder {
        public final RootViewHolder binding;

        public FilterCheckboxViewHolder(RootViewHolder rootViewHolder) {
            super((DesignCheckableField) rootViewHolder.group);
            // Because setup happens per holder and not per bind, recycled rows keep their type,
            // divider and listener while only title and check state change.
            this.binding = rootViewHolder;
            ((DesignCheckableField) rootViewHolder.group).setType(1);
            ((DesignCheckableField) rootViewHolder.group).setDividerVisibility(0);
            ((DesignCheckableField) rootViewHolder.group).setCheckChangeListener(new CheckableFilterListener(FilterCheckboxAdapter.this, this));
        }
    }
}
