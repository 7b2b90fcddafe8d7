/*
 * Shows one deal row of an operation's details in a list. The constructor looks up the date,
 * divider and value children of the item view and wraps them in a CardBinding. bindItem then
 * copies a deal view state's title, accessible description and divider flag onto that binding,
 * reading only what the constructor stored.
 */
package app.history.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import inv.accessibility.utils.InvAccessibilityText;
import inv.feature.history.impl.models.presentation.OperationDetailsDealViewState;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import app.binding6.CardBinding;

import app.recycler.BaseViewHolder;
import views.ViewFinder;

public final class DealViewHolder extends BaseViewHolder<OperationDetailsDealViewState> {

    public final CardBinding binding;

    public DealViewHolder(@NonNull View itemView) {
        super(itemView);
        // Bind the child views, failing on the first one that is missing.
        int id = R.id.date;
        TextView date = (TextView) ViewBindings.findChildViewById(itemView, R.id.date);
        if (date != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(itemView, R.id.divider);
            if (divider != null) {
                id = R.id.value;
                TextView value = (TextView) ViewBindings.findChildViewById(itemView, R.id.value);
                if (value != null) {
                    // The item view itself must be a ConstraintLayout, or this cast throws.
                    binding = new CardBinding(divider, date, value, (ConstraintLayout) itemView);
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindItem(OperationDetailsDealViewState item) {
        OperationDetailsDealViewState viewState = (OperationDetailsDealViewState) item;
        TextView title = (TextView) binding.title;
        title.setText(viewState.getTitle());

        TextView description = (TextView) binding.root;
        InvAccessibilityText invAccessibilityText = viewState.getDesc();
        // Shown text and spoken description both come from the same InvAccessibilityText, so
        // screen readers get the state's own wording, not the visible text.
        description.setText(invAccessibilityText.getText());
        description.setContentDescription(invAccessibilityText.getContentDescription());

        View divider = binding.rootView;
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider.setVisibility(viewState.isDividerVisible() ? View.VISIBLE : View.GONE);
    }
}
