/*
 * View model whose events LiveData doubles as its state stream and which holds a widget processor
 * assigned from outside after creation.
 */
package app.widget;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.workflow.navigation.ScreenState;

import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;

public final class WidgetViewModel extends ui.widget.viewmodel.WidgetViewModel {

	public final MutableLiveData<ScreenState> events = new MutableLiveData<>();
	/**
	 * Has to be assigned before getWidgetProcessor is called; it stays null otherwise.
	 */
	public WidgetProcessor processor;

	@NonNull
	@Override
	public MutableLiveData<ScreenState> getStateLiveData() {
		return events;
	}

	@NonNull
	@Override
	public WidgetProcessor getWidgetProcessor() {
		// Throws IllegalStateException rather than return null when the processor was never
		// assigned.
		if (processor == null) throw new IllegalStateException("can't be null".toString());
		return processor;
	}
}
