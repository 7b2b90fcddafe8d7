/*
 * A ViewModel that only keeps the StoriesRepository it receives; it exposes no LiveData and starts
 * no work.
 */
package app.draralia;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.stories.data.StoriesRepository;

public final class ContentViewModel extends ViewModel {
    public final StoriesRepository interactor;

    public ContentViewModel(StoriesRepository interactor) {
        this.interactor = interactor;
        // The created instance is not kept.
        new MutableLiveData<>();
    }
}
