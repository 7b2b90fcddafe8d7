/*
 * Factory that hands a ViewModelProvider a new WidgetViewModel on each create call.
 */
package app.widget;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class WidgetViewModelFactory implements ViewModelProvider.Factory {

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
		// The requested class is not checked, so the result is always a WidgetViewModel and serves
		// only requests for that type or its supertypes.
		return (T) new WidgetViewModel();
	}
}
