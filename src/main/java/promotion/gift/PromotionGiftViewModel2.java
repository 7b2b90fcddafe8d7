/*
 * Looks up a disclaimer text once, in the constructor, from the "disclaimers" node of the
 * availability content and exposes it as MutableLiveData. The value is null when no node is found.
 */
package promotion.gift;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config.ConfigNode;
import app.config.availability.AvailabilityProvider;
import app.promotions.flags.FeatureFlags;

public final class PromotionGiftViewModel2 extends ViewModel {
    public final MutableLiveData<String> disclaimer;

    public PromotionGiftViewModel2(AvailabilityProvider availabilityProvider, FeatureFlags featureFlags, String str) {
        ConfigNode configNode;
        String string2;
        // With multi-disclaimer on, the lookup key is the str argument, so a null str yields a
        // null disclaimer without reading config.
        if (featureFlags.getMultiDisclaimer()) {
            if (str != null) {
                configNode = (ConfigNode) availabilityProvider.getContent().get("disclaimers");
                if (configNode != null) {
                    string2 = configNode.getString(str);
                } else {
                    string2 = null;
                }
            } else {
                string2 = null;
            }
        } else {
            // With multi-disclaimer off, str is ignored and the fixed key "promotion_gift" is
            // used.
            configNode = (ConfigNode) availabilityProvider.getContent().get("disclaimers");
            if (configNode != null) {
                string2 = configNode.getString("promotion_gift");
            } else {
                string2 = null;
            }
        }
        // Set only here. A missing "disclaimers" node leaves the LiveData holding null.
        this.disclaimer = new MutableLiveData<>(string2);
    }
}
