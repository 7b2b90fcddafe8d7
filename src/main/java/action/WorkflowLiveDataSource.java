package action;

import androidx.lifecycle.LiveData;

import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.ScreenData;

/**
 * Exposes screen data as LiveData so observers follow workflow screen changes.
 */
public interface WorkflowLiveDataSource {
    LiveData<ScreenData> getStateLiveData();
}
