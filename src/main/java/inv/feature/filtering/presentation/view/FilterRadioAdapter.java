package inv.feature.filtering.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.chips.FilterItemAdapter;
import app.filter.chips.SelectionChangeListener;

import ui.holder2.TypedViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.FilterOption;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;

/**
 * Radio rows for filter options; unlike FilterCheckboxAdapter, onItemChecked receives only the T,
 * with no Boolean.
 */
public final class FilterRadioAdapter<T> extends FilterItemAdapter {
    public final Function1<T, Unit> onItemChecked;

    public FilterRadioAdapter(Function1<? super T, Unit> function1) {
        this.onItemChecked = (Function1<T, Unit>) function1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders only come from onCreateViewHolder, so this cast holds; every item must be a
        // FilterOption.
        FilterRadioViewHolder filterRadioViewHolder = (FilterRadioViewHolder) viewHolder;
        FilterOption filterOption = (FilterOption) this.items.get(position);
        TypedViewHolder typedViewHolder = filterRadioViewHolder.binding;
        ((DesignCheckableField) typedViewHolder.root).setTitleText(filterOption.title);
        ((DesignCheckableField) typedViewHolder.root).setCheck(filterOption.checked);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_radiobutton_item_view, parent, false);
        if (inflate != null) {
            return new FilterRadioViewHolder(new TypedViewHolder((DesignCheckableField) inflate, 0));
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Type, divider and listener are set once per holder; binding only updates title and check
     * state.
     */
    public final class FilterRadioViewHolder extends RecyclerView.ViewHolder {
        public final TypedViewHolder binding;

        public FilterRadioViewHolder(TypedViewHolder typedViewHolder) {
            super((DesignCheckableField) typedViewHolder.root);
            this.binding = typedViewHolder;
            ((DesignCheckableField) typedViewHolder.root).setType(2);
            ((DesignCheckableField) typedViewHolder.root).setDividerVisibility(0);
            ((DesignCheckableField) typedViewHolder.root).setCheckChangeListener(new SelectionChangeListener(0, FilterRadioAdapter.this, this));
        }
    }
}
