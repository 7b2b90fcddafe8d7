package app.widget;

import androidx.annotation.NonNull;
import androidx.lifecycle.z_2;

import app.viewmodel.BaseWidgetViewModel;
import app.workflow.navigation.ScreenState;

import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;

public final class WidgetViewModel extends BaseWidgetViewModel {

	public final z_2<ScreenState> events = new z_2<>();
	public WidgetProcessor processor;

	@NonNull
	@Override
	public z_2<ScreenState> getStateLiveData() {
		// The state live data and events are the same instance.
		return events;
	}

	@NonNull
	@Override
	public WidgetProcessor getWidgetProcessor() {
		// processor must be assigned before the first call, or this throws IllegalStateException.
		if (processor == null) throw new IllegalStateException("can't be null".toString());
		return processor;
	}
}
