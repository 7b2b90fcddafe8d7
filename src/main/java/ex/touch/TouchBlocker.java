/*
 * Set on an enabled view, this listener keeps all touches from reaching the view's own touch and
 * click handling.
 */
package ex.touch;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
