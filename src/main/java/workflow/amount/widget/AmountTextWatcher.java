/*
 * Keeps the counter field's text a usable non-negative integer and feeds it to the presenter.
 * beforeTextChanged remembers the last parseable number. afterTextChanged clamps the text to zero
 * and to presenter.maxLimit, pushes the parsed result into presenter.value, drops a leading zero
 * typed after a zero, and refills an emptied required field with 0.
 */
package workflow.amount.widget;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

public final class AmountTextWatcher implements TextWatcher {

    public final AmountWidgetView widgetView;
    public final AmountWidgetPresenter presenter;
    /**
     * Last number parsed before an edit; it starts as null, and text that does not parse leaves
     * the older number in place.
     */
    public BigInteger previousValue;

    public AmountTextWatcher(AmountWidgetView widgetView, AmountWidgetPresenter presenter) {
        this.widgetView = widgetView;
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s != null)
            try {
                previousValue = new BigInteger(s.toString());
            } catch (NumberFormatException ignored) {
            }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {

        try {
            // Empty text or text that is not an integer, such as a lone "-", throws here, so
            // presenter.value is not updated and only the zero checks below run.
            BigInteger newValue = new BigInteger(s.toString());
            if (newValue.compareTo(BigInteger.ZERO) < 0) {
                s.replace(0, s.length(), BigInteger.ZERO.toString());
                widgetView.viewHolder.counterInput.setTextSelection(BigInteger.ZERO.toString().length());
            }
            if (presenter.maxLimit != null && newValue.compareTo(presenter.maxLimit) > 0) {
                // With maxLimit 100, typing up to 150 rewrites the text to 100 and puts the cursor
                // after its three digits.
                s.replace(0, s.length(), presenter.maxLimit.toString());
                widgetView.viewHolder.counterInput.setTextSelection(presenter.maxLimit.toString().length());
            }
            presenter.value.updateFromUI(new BigInteger(s.toString()));
        } catch (NumberFormatException ignored) {
        }
        // удаляем ноль вначале
        if (previousValue != null && previousValue.equals(BigInteger.ZERO) && s.toString().startsWith("0") && s.length() != 1) {
            // With previous value 0 and text 05, the first zero is cut to leave 5; presenter.value
            // already holds 5, since 05 parses to it.
            s.delete(0, 1);
            widgetView.viewHolder.counterInput.setTextSelection(s.length());
        }
        if (presenter.isRequired() && s.toString().isEmpty()) {
            s.replace(0, s.length(), BigInteger.ZERO.toString());
            widgetView.viewHolder.counterInput.setTextSelection(s.length());
        }
    }

}
