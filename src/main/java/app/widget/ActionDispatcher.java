/*
 * Forwards widget screen states into the view model's events LiveData, the same object the view
 * model exposes as its state stream.
 */
package app.widget;

import app.workflow.navigation.ScreenState;

public final class ActionDispatcher implements WidgetActionListener {

	public final WidgetViewModel viewModel;

	public ActionDispatcher(WidgetViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void dispatch(ScreenState state) {
		// setValue has to run on the main thread; it replaces the current state and notifies
		// active observers.
		viewModel.events.setValue(state);
	}
}
