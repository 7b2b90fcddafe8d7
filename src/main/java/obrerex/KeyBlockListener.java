/*
 * Key listener that marks every key event as handled, so the view's own key handling never runs.
 */
package obrerex;

import android.view.KeyEvent;
import android.view.View;

public final class KeyBlockListener implements View.OnKeyListener {
    // consumes every key event
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return true;
    }
}
