/*
 * Exposes the tech_coll_clickable text from the disclaimers config node as LiveData, read once at
 * construction and null when the node is absent.
 */
package app.feature.disclaimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config.ConfigNode;
import app.config.availability.AvailabilityProvider;

public final class DisclaimerViewModel extends ViewModel {
    public final MutableLiveData<String> techCollapsibleText;

    public DisclaimerViewModel(AvailabilityProvider availabilityProvider) {
        ConfigNode configNode = (ConfigNode) availabilityProvider.getContent().get("disclaimers");
        this.techCollapsibleText = new MutableLiveData<>(configNode != null ? configNode.getString("tech_coll_clickable") : null);
    }
}
