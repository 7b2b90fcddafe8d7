package promotion.gift;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PromotionStateViewModel extends ViewModel {
    /**
     * Starts with no value set until an owner posts one.
     */
    public final MutableLiveData liveData = new MutableLiveData<>();
}
