/*
 * Makes a story page announce its position and offers two custom accessibility actions that resume
 * or stop the page timer. Node info gets a role description built from the one-based index and the
 * page count, plus resume and stop actions. When an assistive service performs one of those
 * actions, the matching callback runs.
 */
package app.accessibility4;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

import bradalin.BradaLinPageView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class StoryPageAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {

    public final View container;
    public final int pageIndex;
    public final int pageCount;
    public final Function0<Unit> onResume;
    public final Function0<Unit> onStop;

    public StoryPageAccessibilityDelegate(BradaLinPageView container, int pageIndex, int pageCount, Function0<Unit> onResume, Function0<Unit> onStop) {
        this.container = container;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.onResume = onResume;
        this.onStop = onStop;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        super.onInitializeAccessibilityNodeInfo(host, info);
        View view = this.container;
        // The format arguments are one-based: pageIndex 0 with pageCount 5 passes 1 and 5.
        String pagePosition = view.getResources().getString(R.string.sbercmsservice_story_page_position, Integer.valueOf(this.pageIndex + 1), Integer.valueOf(this.pageCount));
        info.setRoleDescription(pagePosition);
        int resumeAction = R.string.sbercmsservice_resume_timer_action;
        String resumeTimerActionText = view.getResources().getString(R.string.sbercmsservice_resume_timer_action);
        // The string resource ids double as the custom action ids, which is how
        // performAccessibilityAction recognises them.
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(resumeAction, resumeTimerActionText));
        int stopAction = R.string.sbercmsservice_stop_timer_action;
        String stopTimerActionText = view.getResources().getString(R.string.sbercmsservice_stop_timer_action);
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(stopAction, stopTimerActionText));
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base handling runs first and its result is discarded, and this method returns true
        // for every action, including ones it does not match.
        super.performAccessibilityAction(host, action, args);
        if (action != R.string.sbercmsservice_resume_timer_action) {
            if (action == R.string.sbercmsservice_stop_timer_action) {
                this.onStop.invoke();
            }
        } else {
            this.onResume.invoke();
        }
        return true;
    }
}
