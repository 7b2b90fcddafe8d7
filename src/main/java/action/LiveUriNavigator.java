/*
 * Implements UriNavigator by publishing each requested UriData to uriLiveData, so the actual
 * navigation is done by whoever observes it.
 */
package action;

import androidx.lifecycle.MutableLiveData;

import ru.melrano.mobile.core.efs.workflow2.models.data.UriData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.UriNavigator;

public final class LiveUriNavigator implements UriNavigator {
    public final MutableLiveData<UriData> uriLiveData = new MutableLiveData<>();

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.UriNavigator
    public final void goTo(UriData uriData) {
        // LiveData.setValue must be called on the main thread.
        this.uriLiveData.setValue(uriData);
    }
}
