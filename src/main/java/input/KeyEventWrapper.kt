/*
 * Wraps an Android KeyEvent inline, labelling it in toString.
 */
package input

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val event: KeyEvent) {

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$event)"
    }
}
