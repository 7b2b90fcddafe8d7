/*
 * Regroups a text field's contents into blocks of four separated by spaces, and keeps the cursor
 * after the digits just typed. onTextChanged records where an edit began and how many digits it
 * inserted. afterTextChanged then detaches the watcher, runs the callback, and passes the text
 * through normalizeDigits. It cuts the result to 20 characters, inserts the spaces and rewrites
 * the Editable. Finally it moves the cursor from the recorded start past that many non-space
 * characters and reattaches.
 */
package ui.format;

import android.text.Editable;
import android.text.TextWatcher;

import formatting.DigitStringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class DigitGroupingWatcher implements TextWatcher {

    public final DesignTextInputBaseField field;
    public final Function0<Unit> callback;
    /**
     * Start offset of the latest edit, written by onTextChanged and read in afterTextChanged.
     */
    public int changeStart;
    /**
     * Number of characters in the latest inserted text that Character.isDigit accepts.
     */
    public int digitCount;

    public DigitGroupingWatcher(DesignTextInputBaseField designTextInputBaseField, Function0<Unit> function0) {
        this.field = designTextInputBaseField;
        this.callback = function0;
    }

    /**
     * Rethrows any Throwable without a checked declaration. The generic cast is erased, so nothing
     * is checked at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editableS) {
        DesignTextInputBaseField designTextInputBaseField = this.field;
        // Detached while the Editable is rewritten below, so that the replace does not feed back
        // into this watcher. It is reattached at the end.
        designTextInputBaseField.removeTextWatcher(this);
        this.callback.invoke();
        String strGroupDigits = DigitStringsKt.normalizeDigits(editableS.toString());
        // Keeps at most 20 characters, so full input grows to 24 characters once spaces are added.
        String strPrefix = StringsKt.take(strGroupDigits, 20);
        // Four characters or fewer need no separator and are left as they are.
        if (strPrefix.length() >= 5) {
            // every fifth position is a space, so the digits come in groups of four
            StringBuilder sb = new StringBuilder();
            int i = 1;
            int index = 0;
            while (index < strPrefix.length()) {
                // Every fifth position becomes a space, and none is added at the end. Example:
                // "123456" becomes "1234 56".
                if (i % 5 == 0) {
                    sb.append(" ");
                } else {
                    sb.append(strPrefix.charAt(index));
                    index++;
                }
                i++;
            }
            strPrefix = sb.toString();
        }
        // Rewriting the whole text loses the old cursor position, which is why the cursor is
        // placed again below.
        editableS.replace(0, editableS.length(), strPrefix);
        String string = editableS.toString();
        int i2 = this.digitCount;
        int i3 = this.changeStart;
        // Example: typing "5" after "1234" gives changeStart 4 and digitCount 1. The new text
        // "1234 5" has a space at 4, which is passed without counting, then '5' is passed, leaving
        // the cursor at 6.
        while (i2 > 0 && i3 < string.length()) {
            i2 = !Character.isSpaceChar(string.charAt(i3)) ? i2 - 1 : i2;
            i3++;
        }
        // coerceIn keeps the cursor within the text when changeStart lies past the end of the
        // shortened string.
        designTextInputBaseField.setTextSelection(RangesKt.coerceIn(i3, 0, string.length()));
        designTextInputBaseField.addTextWatcher(this);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        try {
            // Per TextWatcher, i is the edit start and i3 the number of characters inserted. A
            // pure deletion therefore records a digitCount of 0.
            this.changeStart = i;
            CharSequence charSequenceSubSequence = charSequence.subSequence(i, i3 + i);
            StringBuilder sb = new StringBuilder();
            for (int i4 = 0; i4 < charSequenceSubSequence.length(); i4++) {
                char cCharAt = charSequenceSubSequence.charAt(i4);
                if (Character.isDigit(cCharAt)) {
                    sb.append(cCharAt);
                }
            }
            this.digitCount = sb.length();
        } catch (Throwable th) {
            // Any failure is rethrown as it is, not wrapped.
            throw sneakyThrow(th);
        }
    }
}
