/*
 * Declares read access to configuration state: availability, settings policy, per-operation
 * settings keyed by OperationType, content nodes keyed by string, and stability; ConfigUpdater in
 * the same package has setters for matching types.
 */
package app.config.availability;

import app.config.ConfigNode;
import app.config.SettingsConfig;

import inv.library.config.api.domain.model.AvailabilityConfig;
import inv.library.config.api.domain.model.OperationConfig;
import inv.library.config.api.domain.model.OperationType;

import java.util.Map;

/**
 * Read-only provider of the current configuration state.
 */
public interface AvailabilityProvider {

    AvailabilityConfig.Availability getAvailability();

    SettingsConfig getPolicy();

    Map<OperationType, OperationConfig> getOperations();

    Map<String, ConfigNode> getContent();

    AvailabilityConfig.Stability getStability();
}
