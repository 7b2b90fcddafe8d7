/*
 * Declares the coordinator data source: settings, feature toggles and their option maps,
 * per-domain config and an additional message, plus operations to update and clear that data.
 */
package app.coordinator;

import java.util.List;
import java.util.Map;

import app.coordinator.model.AdditionalMessage;
import app.coordinator.model.ClientBlockInfo;
import app.coordinator.model.Domain2;
import featureflags.FeatureFlag;

public interface CoordinatorSource {
    ClientBlockInfo getSettings();

    boolean update(List<Domain2> domains, AdditionalMessage message, boolean isInvalidate);

    void clear();

    Boolean getFeatureToggle(FeatureFlag flag);

    Map<String, String> getFeatureMap(FeatureFlag flag);

    Map<String, String> getConfig(String domainName);

    AdditionalMessage getMessage();
}
