/*
 * Dispatches a view click to one of three actions chosen by variant, casting the three captured
 * objects to the types that action needs. Variant 0 applies a from/to date pair to a reports
 * period dialog. Variant 1 shows a tooltip anchored on a text view and keeps it on a dividend
 * fragment. Any other value updates an answer's check box or radio button and reports the answer
 * id and its new checked state to a selection holder. If the variant and arguments don't match,
 * the cast fails with ClassCastException when the view is clicked, not when the listener is built.
 */
package app.ui.clicks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.binding.views.ErrorStateBinding;
import app.ui.tooltip.TooltipPopup;
import app.welsaria.viewstate.AnswerViewState;
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog;
import inv.feature.instrument.dividend.presentation.InstrumentDetailDividendFragment;
import selection.SelectionHolder;

import java.time.LocalDate;

/**
 * Shared click listener; {@code variant} selects how the three captured arguments are used.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own cases; every other value, negatives included, takes the answer
     * branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                {
                    BaseReportsChoosePeriodDialog dialog = (BaseReportsChoosePeriodDialog) first;
                    LocalDate dateFrom = (LocalDate) second;
                    LocalDate dateTo = (LocalDate) third;
                    dialog.selectPeriod(dateFrom, dateTo);
                    return;
                }
            case 1:
                {
                    InstrumentDetailDividendFragment fragment = (InstrumentDetailDividendFragment) first;
                    View textView = (TextView) second;
                    CharSequence info = (CharSequence) third;
                    // The popup is shown over the text view's root view, cast to ViewGroup, and
                    // the returned popup is stored in the fragment's tooltip field.
                    fragment.tooltip = TooltipPopup.Companion.show(textView, (ViewGroup) textView.getRootView(), info);
                    return;
                }
            default:
                {
                    AnswerViewState answerViewState = (AnswerViewState) first;
                    ErrorStateBinding binding = (ErrorStateBinding) second;
                    SelectionHolder selectionHolder = (SelectionHolder) third;
                    boolean multipleChoice = answerViewState.multipleChoice;
                    long id = answerViewState.id;
                    if (multipleChoice) {
                        // check boxes toggle, radio buttons can only be selected
                        CompoundButton checkBox = (CheckBox) binding.checkBox;
                        checkBox.setChecked(!checkBox.isChecked());
                        // The state is read after toggling, so a box that was checked is unchecked
                        // and reported with false.
                        selectionHolder.onAnswerSelected.invoke(id, ((CheckBox) binding.checkBox).isChecked());
                    } else {
                        ((RadioButton) binding.radioButton).setChecked(true);
                        // This always reports true, because the radio button was set checked just
                        // above.
                        selectionHolder.onAnswerSelected.invoke(id, ((RadioButton) binding.radioButton).isChecked());
                    }
                    return;
                }
        }
    }
}
