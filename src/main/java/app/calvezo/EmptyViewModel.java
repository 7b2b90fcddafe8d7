/*
 * A ViewModel with no fields, so it exposes no observable state.
 */
package app.calvezo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class EmptyViewModel extends ViewModel {

    public EmptyViewModel() {
        new MutableLiveData<>();
    }
}
