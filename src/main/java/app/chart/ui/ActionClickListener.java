package app.chart.ui;

import android.view.View;
import android.view.ViewGroup;

import app.recycler.BaseViewHolder;
import app.recycler.OnItemClickListener;
import app.ui.tooltip.TooltipPopup;

import inv.design.components.editable.AmountTextInputField;
import inv.feature.auth.main.presentation.view.NumericKeyboardButton;

import kotlin.jvm.functions.Function1;

/**
 * Shared click listener; {@code action} selects which handler runs with the captured target and argument.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The constructor does no type checks: a target or argument of the wrong type fails with
     * ClassCastException only when the view is clicked.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each case casts target and argument to the types its creator passed, so a numeric code must
     * always be paired with those same two types.
     */
    @Override public void onClick(View view) {
        switch (action) {
            case 1: {
                OnItemClickListener listener = (OnItemClickListener) target;
                BaseViewHolder holder = (BaseViewHolder) argument;
                View itemView = holder.itemView;
                Object item = holder.getItem();
                // The holder may not hold an item yet. The listener is only called with a non-null
                // item.
                if (item != null) {
                    listener.onItemClick(itemView, item);
                }
                break;
            }
            case 3: {
                AmountTextInputField field = (AmountTextInputField) target;
                Integer hintRes = (Integer) argument;
                ViewGroup rootView = (ViewGroup) field.getRootView();
                CharSequence text = field.getContext().getText(hintRes);
                // Shows the hint as a tooltip over the root view
                TooltipPopup.TooltipFactory.show(field.tooltipAnchor, rootView, text);
                break;
            }
            case 4: {
                Function1 onDigitClick = (Function1) target;
                NumericKeyboardButton button = (NumericKeyboardButton) argument;
                onDigitClick.invoke(button.getDigitValue());
                break;
            }
        }
    }
}