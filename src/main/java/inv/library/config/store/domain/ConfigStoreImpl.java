/*
 * Holds the latest availability, policy, operation and content configuration in volatile fields,
 * so a value replaced by a setter is visible to readers on other threads. Setters swap whole
 * objects, and getters return whatever is current. Before any set call that is an empty map or a
 * freshly constructed config. Two flags record whether operations and content have been set; their
 * getters hand a ConfigNotInitializedException to Timber.d until then, while the availability,
 * stability and policy getters have no such check.
 */
package inv.library.config.store.domain;

import app.config.ConfigNode;
import app.config.SettingsConfig;

import app.config.availability.AvailabilityProvider;
import app.config.availability.ConfigUpdater;

import inv.library.config.api.domain.model.AvailabilityConfig;
import inv.library.config.api.domain.model.OperationConfig;
import inv.library.config.api.domain.model.OperationType;

import java.util.Map;

import kotlin.collections.MapsKt;

import timber.log.Timber;

public final class ConfigStoreImpl implements AvailabilityProvider, ConfigUpdater {
    /**
     * This default instance is what getAvailability and getStability read until setAvailability
     * replaces it.
     */
    public volatile AvailabilityConfig availability = new AvailabilityConfig();
    public volatile boolean calendarInitialized;
    /**
     * Served by getPolicy and setPolicy; it starts as a SettingsConfig over an empty map.
     */
    public volatile SettingsConfig calendar = new SettingsConfig(MapsKt.emptyMap());
    public volatile Map<OperationType, OperationConfig> operationConfigs = MapsKt.emptyMap();
    public volatile boolean contentInitialized;
    public volatile Map<String, ConfigNode> content = MapsKt.emptyMap();

    @Override
    public final AvailabilityConfig.Availability getAvailability() {
        // Reads through the current AvailabilityConfig on each call, so one setAvailability
        // changes both this result and getStability.
        return this.availability.getAppAvailability();
    }

    @Override
    public final SettingsConfig getPolicy() {
        return this.calendar;
    }

    @Override
    public final Map<OperationType, OperationConfig> getOperations() {
        // Before setOperations has run, a ConfigNotInitializedException is passed to Timber.d.
        // If that call returns, the empty default map comes back.
        if (!this.calendarInitialized) {
            Timber.d(new ConfigNotInitializedException("calendar"));
        }
        return this.operationConfigs;
    }

    @Override
    public final AvailabilityConfig.Stability getStability() {
        return this.availability.getServicesStability();
    }

    @Override
    public final Map<String, ConfigNode> getContent() {
        // Same gate as getOperations, keyed on contentInitialized, which only setContent sets; the
        // empty default map is returned if Timber.d returns.
        if (!this.contentInitialized) {
            Timber.d(new ConfigNotInitializedException("content"));
        }
        return this.content;
    }

    @Override
    public final void setAvailability(AvailabilityConfig availabilityConfig) {
        // Stores the given reference as is; no flag is kept for availability.
        this.availability = availabilityConfig;
    }

    @Override
    public final void setPolicy(SettingsConfig settingsConfig) {
        this.calendar = settingsConfig;
    }

    @Override
    public final void setContent(Map<String, ConfigNode> map) {
        this.contentInitialized = true;
        this.content = map;
    }

    @Override
    public final void setOperations(Map<OperationType, OperationConfig> map) {
        // calendarInitialized is set here, not in setPolicy. It gates getOperations only. The
        // flag is written before the map.
        this.calendarInitialized = true;
        this.operationConfigs = map;
    }
}
