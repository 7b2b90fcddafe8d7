package listeners;

import android.view.View;

import ru.melrano.sberinvestor.market.view.sorting.SortingItemsAdapter;

/**
 * Hands a list row's click on to its holder. Kind 10: a sorting row sends its sort type to the
 * holder's onClick.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10: {
                SortingItemsAdapter.SortingItemViewHolder holder = (SortingItemsAdapter.SortingItemViewHolder) target;
                holder.getOnClick().invoke(holder.getItem().sortType);
                break;
            }
        }
    }
}
