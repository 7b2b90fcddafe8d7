/*
 * Global layout callback that fits the text of each numeric keyboard button to the current row
 * height, which it takes from the measured height of the backspace button. Digit text is capped at
 * half that height and the letter line at a fifth. When the digit text is already within the cap,
 * both sizes go back to the button's preferred values, but only if the preferred digit size also
 * fits under the cap.
 */
package auth.keyboard;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.Iterator;

import inv.feature.auth.main.presentation.view.NumericKeyboard;
import inv.feature.auth.main.presentation.view.NumericKeyboardButton;

public final class NumericKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NumericKeyboard keyboard;

    public NumericKeyboardLayoutListener(NumericKeyboard numericKeyboard) {
        this.keyboard = numericKeyboard;
    }

    // Ограничивает размер текста кнопок относительно высоты ряда клавиатуры
    @Override
    public final void onGlobalLayout() {
        NumericKeyboard numericKeyboard = this.keyboard;
        // One height is used for every button; before measurement it is zero, which makes both
        // caps zero and shrinks any visible digit text to 0 px.
        int measuredHeight = numericKeyboard.binding.backspaceButton.getMeasuredHeight();
        Iterator<NumericKeyboardButton> it = numericKeyboard.buttons.iterator();
        while (it.hasNext()) {
            NumericKeyboardButton next = it.next();
            // Worked example: with a 100 px row, the digit cap f is 50 px and the letter size f2
            // is 20 px, so a 60 px digit text is cut to 50 px and its letters set to 20 px.
            float f = ((float) 0.5d) * measuredHeight;
            float f2 = ((float) 0.2d) * measuredHeight;
            TextView textView = (TextView) next.binding.secondView;
            float textSize = textView.getTextSize();
            // getTextSize returns pixels, so unit 0 (TypedValue.COMPLEX_UNIT_PX) keeps the
            // comparison and the new size in the same unit.
            if (textSize > f) {
                textView.setTextSize(0, f);
                ((TextView) next.binding.firstView).setTextSize(0, f2);
            } else {
                // If the preferred size is below the cap it is restored, otherwise the current
                // size stays; for example, with a 50 px cap, 40 px is restored and 55 px is left
                // unchanged.
                float f3 = next.digitTextSize;
                if (f3 < f) {
                    textView.setTextSize(0, f3);
                    ((TextView) next.binding.firstView).setTextSize(0, next.lettersTextSize);
                }
            }
        }
    }
}
