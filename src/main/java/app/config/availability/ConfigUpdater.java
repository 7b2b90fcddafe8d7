/*
 * Declares setters for the state AvailabilityProvider reads; setAvailability takes a whole
 * AvailabilityConfig, whereas the reader returns its Availability and Stability separately.
 */
package app.config.availability;

import app.config.ConfigNode;
import app.config.SettingsConfig;

import inv.library.config.api.domain.model.AvailabilityConfig;
import inv.library.config.api.domain.model.OperationConfig;
import inv.library.config.api.domain.model.OperationType;

import java.util.Map;

/**
 * Mutator for configuration state updates.
 */
public interface ConfigUpdater {

    void setPolicy(SettingsConfig policy);

    void setContent(Map<String, ConfigNode> content);

    void setAvailability(AvailabilityConfig availability);

    void setOperations(Map<OperationType, OperationConfig> operations);
}
