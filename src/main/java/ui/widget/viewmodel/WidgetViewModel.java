/*
 * Abstract ViewModel that subclasses back with a ScreenState LiveData and a WidgetProcessor. It
 * holds no state of its own.
 */
package ui.widget.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.workflow.navigation.ScreenState;

import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;

public abstract class WidgetViewModel extends ViewModel {
    public abstract MutableLiveData<ScreenState> getStateLiveData();

    public abstract WidgetProcessor getWidgetProcessor();
}
