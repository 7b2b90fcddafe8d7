/*
 * On finger lift it ends an active gesture on the story fragment and turns story progress back on
 * through its view model, then feeds every event to the gesture detector and returns whether it
 * consumed it.
 */
package app.help.presentation;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import inv.feature.help.impl.presentation.HelpStoryFragment;

public final class StoryTouchListener implements View.OnTouchListener {
    public final HelpStoryFragment fragment;
    public final GestureDetector gestureDetector;

    public StoryTouchListener(HelpStoryFragment fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // action 1 is ACTION_UP
        if (motionEvent.getAction() == 1) {
            HelpStoryFragment helpStoryFragment = this.fragment;
            // Progress is re-enabled only if the gesture flag was set, and the flag is cleared
            // first so later lifts skip this step.
            if (helpStoryFragment.isGestureActive()) {
                helpStoryFragment.setGestureActive(false);
                helpStoryFragment.getViewModel().setProgressEnabled(true);
            }
        }
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
