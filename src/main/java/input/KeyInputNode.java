/*
 * Adapts raw KeyEvents to two optional Kotlin callbacks, wrapping each event in a new
 * KeyEventWrapper and returning the callback's result as consumed or not.
 */
package input;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyInputNode extends androidx.compose.ui.b_2.c_2 implements KeyInputModifierNode {
    public Function1<? super KeyEventWrapper, Boolean> previewHandler;
    public Function1<? super KeyEventWrapper, Boolean> handler;

    /**
     * The given function becomes the preview callback and handler stays null, so onKeyEvent
     * returns false until a caller assigns handler.
     */
    public KeyInputNode(Function1<? super KeyEventWrapper, Boolean> function1) {
        this.previewHandler = function1;
        this.handler = null;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        // Reading the field into a local once keeps the null check and the invoke on the same
        // function.
        Function1<? super KeyEventWrapper, Boolean> function1 = this.handler;
        if (function1 != null) {
            return function1.invoke(new KeyEventWrapper(keyEvent)).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent keyEvent) {
        Function1<? super KeyEventWrapper, Boolean> function1 = this.previewHandler;
        if (function1 != null) {
            return function1.invoke(new KeyEventWrapper(keyEvent)).booleanValue();
        }
        return false;
    }
}
