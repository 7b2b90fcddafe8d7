/*
 * Shows filter options as radio button rows in a RecyclerView, built like the checkbox adapter but
 * with its own layout and field type. Each holder sets its field to type 2, hides the divider and
 * installs a SelectionChangeListener built with 0, this adapter and the holder; onBindViewHolder
 * then writes the SelectionItem's title and checked state.
 */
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

import selection.SelectionItem;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;

public final class FilterRadioAdapter<T> extends FilterItemAdapter<T, FilterRadioAdapter<T>.FilterRadioViewHolder> {
    /**
     * Called with the chosen option; the constructor narrows the wildcard type with an unchecked
     * cast.
     */
    public final Function1<T, Unit> onItemChecked;

    public FilterRadioAdapter(Function1<? super T, Unit> function1) {
        this.onItemChecked = (Function1<T, Unit>) function1;
    }

    @Override
    public final void onBindViewHolder(FilterRadioViewHolder viewHolder, int position) {
        FilterRadioViewHolder filterRadioViewHolder = (FilterRadioViewHolder) viewHolder;
        // Each item is cast to SelectionItem regardless of T, so a list of other objects fails on
        // bind.
        SelectionItem filterOption = (SelectionItem) this.items.get(position);
        TypedViewHolder typedViewHolder = filterRadioViewHolder.binding;
        ((DesignCheckableField) typedViewHolder.view).setTitleText(filterOption.title);
        ((DesignCheckableField) typedViewHolder.view).setCheck(filterOption.checked);
    }

    @Override
    public final FilterRadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_radiobutton_item_view, parent, false);
        if (inflate != null) {
            // A root that is not a DesignCheckableField fails the cast; null throws
            // NullPointerException naming rootView.
            return new FilterRadioViewHolder(new TypedViewHolder((DesignCheckableField) inflate, 0));
        }
        throw new NullPointerException("rootView");
    }

    public final class FilterRadioViewHolder extends RecyclerView.ViewHolder {
        public final TypedViewHolder binding;

        public FilterRadioViewHolder(TypedViewHolder typedViewHolder) {
            super((DesignCheckableField) typedViewHolder.view);
            this.binding = typedViewHolder;
            ((DesignCheckableField) typedViewHolder.view).setType(2);
            ((DesignCheckableField) typedViewHolder.view).setDividerVisibility(0);
            ((DesignCheckableField) typedViewHolder.view).setCheckChangeListener(new SelectionChangeListener(0, FilterRadioAdapter.this, this));
        }
    }
}
