/*
 * Callback that receives a new screen state from widgets.
 */
package app.widget;

import app.workflow.navigation.ScreenState;

public interface WidgetActionListener {

	void dispatch(ScreenState state);
}
