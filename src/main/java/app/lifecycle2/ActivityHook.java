/*
 * Callbacks run when an activity is created and destroyed; either may throw any Throwable.
 */
package app.lifecycle2;

import android.app.Activity;

public interface ActivityHook {

    void onActivityCreate(Activity activity) throws Throwable;

    void onActivityDestroy(Activity activity) throws Throwable;
}
