/*
 * Connects a design amount field to an AmountTextWatcher2, using the digit limits and callbacks
 * given at construction. bind finds the field's inner EditText, detaches any watcher from an
 * earlier bind, builds a new watcher, loads the starting amount, posts a DeferredSideSheetAction
 * to the view, and only then registers the watcher as a text listener. unbind detaches the
 * watcher, clears the focus listener and drops both references, so bind and unbind can alternate
 * on one holder.
 */
package amount.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.sidesheet.DeferredSideSheetAction;

import decimals.DecimalUtils;

import inv.feature.melmero.impl.presentation.textwatchers.AmountTextWatcher2;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

public final class AmountWatcherHolder {
    public Function2<? super View, ? super Boolean, Unit> onFocusChange;
    public final Function2<BigDecimal, Integer, Unit> onAmountChanged;
    public final Function0<Unit> onAction;
    public final int integerDigits;
    public final int fractionDigits;
    public EditText editText;
    public AmountTextWatcher2 textWatcher;

    public AmountWatcherHolder(int integerDigits, int fractionDigits, Function2 onAmountChanged, Function0 onAction) {
        // Without a focus callback, onFocusChange is stored as null.
        this(integerDigits, fractionDigits, onAmountChanged, onAction, null);
    }

    public AmountWatcherHolder(int integerDigits, int fractionDigits, Function2<? super BigDecimal, ? super Integer, Unit> onAmountChanged, Function0<Unit> onAction, Function2<? super View, ? super Boolean, Unit> onFocusChange) {
        this.integerDigits = integerDigits;
        this.fractionDigits = fractionDigits;
        this.onAmountChanged = (Function2<BigDecimal, Integer, Unit>) onAmountChanged;
        this.onAction = onAction;
        this.onFocusChange = onFocusChange;
    }

    public final void bind(DesignTextInputBaseField field, BigDecimal amount, String prefix, int cursorPosition, String suffix) {
        // The old watcher is removed from the EditText it holds itself, so a second bind does not
        // leave two watchers firing.
        AmountTextWatcher2 oldWatcher = this.textWatcher;
        if (oldWatcher != null) {
            oldWatcher.editText.removeTextChangedListener(oldWatcher);
        }
        // If the field has no view with this id, editText becomes null and the check below throws
        // IllegalArgumentException.
        this.editText = (EditText) field.findViewById(R.id.dtib_edit_text_view);
        if (prefix == null) {
            prefix = "";
        }
        EditText editText = this.editText;
        if (editText == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Function2<BigDecimal, Integer, Unit> onAmountChanged = this.onAmountChanged;
        Function0<Unit> onAction = this.onAction;
        int fractionDigits = this.fractionDigits;
        int integerDigits = this.integerDigits;
        if (suffix == null) {
            suffix = "";
        }
        // fractionDigits comes before integerDigits here, the reverse of the constructor order; a
        // null prefix or suffix was turned into "" above.
        AmountTextWatcher2 newWatcher = new AmountTextWatcher2(prefix, suffix, fractionDigits, integerDigits, editText, onAmountChanged, onAction);
        BigDecimal defaultValue = DecimalUtils.DEFAULT;
        if (amount == null) {
            amount = BigDecimal.ZERO;
        }
        // A null amount is shown as zero. The value is written before the watcher is registered
        // below, so this write does not reach it through TextWatcher callbacks.
        newWatcher.setValueAndSetCursor(amount.toString(), cursorPosition, false);
        this.textWatcher = newWatcher;
        View view = this.editText;
        if (view != null) {
            view.post(new DeferredSideSheetAction(this, cursorPosition, 2));
        }
        TextView textView = this.editText;
        if (textView != null) {
            AmountTextWatcher2 watcher = this.textWatcher;
            if (watcher == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            textView.addTextChangedListener(watcher);
        }
    }

    /**
     * If nothing is bound, the null checks make this do nothing beyond clearing the fields.
     */
    public final void unbind() {
        AmountTextWatcher2 watcher = this.textWatcher;
        if (watcher != null) {
            watcher.editText.removeTextChangedListener(watcher);
        }
        this.textWatcher = null;
        View view = this.editText;
        if (view != null) {
            view.setOnFocusChangeListener(null);
        }
        this.editText = null;
    }
}
