/*
 * Binds one label-and-value row of operation details. The item view itself is the
 * DesignLeftAndRightTextWithHintAndIcon component, wrapped once in a binding. bindItem pushes the
 * left text, the right text with its description, the help icon and text, and the divider flag
 * into that component.
 */
package app.history.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import inv.feature.history.impl.models.presentation.OperationDetailsFieldViewState;

import app.recycler.BaseViewHolder;

import bindings.InvestmentBondShimmerBinding;

public final class FieldViewHolder extends BaseViewHolder<OperationDetailsFieldViewState> {

    public final InvestmentBondShimmerBinding binding;

    public FieldViewHolder(@NonNull View itemView) {
        super(itemView);
        // Any other root view type throws ClassCastException here.
        DesignLeftAndRightTextWithHintAndIcon root = (DesignLeftAndRightTextWithHintAndIcon) itemView;
        binding = new InvestmentBondShimmerBinding(root, root, 0);
    }

    @Override
    public void bindItem(OperationDetailsFieldViewState item) {
        OperationDetailsFieldViewState viewState = (OperationDetailsFieldViewState) item;
        DesignLeftAndRightTextWithHintAndIcon field = (DesignLeftAndRightTextWithHintAndIcon) binding.content;
        CharSequence leftText = viewState.getLeftText();
        TextView leftTextView = field.leftTextView;
        leftTextView.setText(leftText);
        // Cleared on each bind, so a recycled row does not keep an older description.
        leftTextView.setContentDescription(null);
        field.setRightTextAndDescription(viewState.getRightText(), viewState.getRightTextContentDescription());

        boolean helpIconVisible = viewState.isHelpIconVisible();
        field.setHelpIconVisible(helpIconVisible);
        // Help text is passed as null whenever the icon is hidden.
        CharSequence helpText = !helpIconVisible ? null : viewState.getHelpText();
        field.setHelpText(helpText);

        field.setDividerVisible(viewState.isDividerVisible());
    }
}
