/*
 * Holds a single untyped LiveData state with no initial value.
 */
package app.viewmodel3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PendingViewModel extends ViewModel {
    public final MutableLiveData state = new MutableLiveData<>();
}
