package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of currency_cell: its root is the RecyclerView that lists the currencies.
 */
public final class CurrencyCellBinding implements ViewBinding {

    public final RecyclerView rootView;
    public final RecyclerView recycler;

    public CurrencyCellBinding(RecyclerView rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
