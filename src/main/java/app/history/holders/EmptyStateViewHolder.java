/*
 * Fills the empty-list placeholder of the operation history for one tab group. The holder is built
 * with an inflated layout binding and a fixed TypeStatusGroup. bindItem then picks the title and
 * description from that group and from whether a filter is applied.
 */
package app.history.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import inv.network.entity.portfolio.OperationHistoryItem;

import kotlin.NoWhenBranchMatchedException;

import ru.melrano.investor.R;

import app.recycler.BaseViewHolder;

import app.history.EmptyViewState;

import inv.feature.history.impl.databinding.LayoutListEmptyBinding;

public final class EmptyStateViewHolder extends BaseViewHolder<EmptyViewState> {

    public final LayoutListEmptyBinding binding;

    public final OperationHistoryItem.TypeStatusGroup typeStatusGroup;

    public EmptyStateViewHolder(@NonNull LayoutListEmptyBinding binding, OperationHistoryItem.TypeStatusGroup typeStatusGroup) {
        super(binding.getRoot());
        this.binding = binding;
        this.typeStatusGroup = typeStatusGroup;
    }

    @Override
    public void bindItem(EmptyViewState item) {
        EmptyViewState emptyViewState = (EmptyViewState) item;
        final TextView name = (TextView) binding.title;
        // A filtered list always gets the filtering message; otherwise getTitle picks by group, so
        // ACTIVE gives the active-empty title and DONE the plain one.
        name.setText(emptyViewState.filtering ? R.string.history_list_empty_filtering : getTitle());

        final int visibility;
        // Only the ACTIVE group shows the description; DONE hides it.
        boolean zeroValue = typeStatusGroup == OperationHistoryItem.TypeStatusGroup.ACTIVE;
        visibility = zeroValue ? View.VISIBLE : View.GONE;
        final TextView description = binding.description;
        description.setVisibility(visibility);
        // The text is set even when the view is hidden; for DONE it is an empty string.
        description.setText(getDescription());
    }

    private int getTitle() {
        int res = R.string.history_list_empty;
        switch (typeStatusGroup) {
            case DONE:
                res = R.string.history_list_empty;
                break;
            case ACTIVE:
                res = R.string.history_list_empty_active;
                break;
            default:
                // Any group other than DONE or ACTIVE throws, so a new group value needs its own
                // case here before it can be bound.
                throw new NoWhenBranchMatchedException();
        }
        return res;
    }

    private CharSequence getDescription() {
        String res = "";
        switch (typeStatusGroup) {
            case ACTIVE:
                res = description(context);
                break;
            default:
        }
        return res;
    }

    private static String description(@NonNull Context context) {
        return context.getString(R.string.history_list_empty_active_desc);
    }

    public static final int zeroValue = 0;
}
