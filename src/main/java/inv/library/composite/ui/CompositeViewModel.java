/*
 * View model that holds one ViewModelStore per delegate key and, when it is itself cleared, clears
 * every store and then the map.
 */
package inv.library.composite.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;
import java.util.Map;

public final class CompositeViewModel extends ViewModel {

    /**
     * Shared factory for obtaining this view model from a ViewModelProvider.
     */
    public static final CompositeViewModelFactory factory = new CompositeViewModelFactory();
    public final HashMap<String, ViewModelStore> delegates = new HashMap<>();

    @Override
    public final void onCleared() {
        super.onCleared();
        this.clearDelegates();
    }

    public final void clearDelegates() {
        HashMap<String, ViewModelStore> delegates = this.delegates;

        for (Map.Entry<String, ViewModelStore> entry : delegates.entrySet()) {
            // Each store clears the view models it holds before the map drops its references to
            // the stores.
            entry.getValue().clear();
        }

        delegates.clear();
    }
}
