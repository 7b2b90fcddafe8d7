/*
 * Touch listener that keeps horizontal drags inside a RecyclerView. It records where a gesture
 * starts, and on each move asks the parent not to intercept while horizontal travel exceeds
 * vertical travel. It only observes events and never claims them.
 */
package app.ui.media;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SwipeInterceptor implements RecyclerView.OnItemTouchListener {
    public float startX = 0;
    public float startY = 0;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = e.getX();
                startY = e.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaX = Math.abs(startX - e.getX());
                float deltaY = Math.abs(startY - e.getY());

                // Example: start (100, 100), now (160, 120) gives deltaX 60 > deltaY 20, so the
                // parent is told not to intercept; equal deltas give false.
                rv.getParent().requestDisallowInterceptTouchEvent(deltaX > deltaY);
                break;
            }
            case MotionEvent.ACTION_UP: {
                startX = 0;
                startY = 0;

                // Lifting the request on up lets the parent intercept again for the next gesture.
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }

        // Returning false means this listener's onTouchEvent is never called for the gesture.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {/*NO-OP*/}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {/*NO-OP*/}
}
