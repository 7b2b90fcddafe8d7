package app.help.presentation;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import inv.feature.help.impl.presentation.HelpStoryFragment;

import kotlin.reflect.KProperty;

public final class StoryTouchListener implements View.OnTouchListener {
    public final HelpStoryFragment fragment;
    public final GestureDetector gestureDetector;

    public StoryTouchListener(HelpStoryFragment fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KProperty<Object>[] properties = HelpStoryFragment.bindingProperties;
        // action 1 is ACTION_UP
        if (motionEvent.getAction() == 1) {
            HelpStoryFragment helpStoryFragment = this.fragment;
            // pendingFlag is consumed once: the first release after it is set hands it to the view
            // model as pendingAction.
            if (helpStoryFragment.pendingFlag) {
                helpStoryFragment.pendingFlag = false;
                helpStoryFragment.getViewModel().pendingAction = true;
            }
        }
        // The detector sees every event, including the release, and its result decides whether the
        // touch is consumed.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
