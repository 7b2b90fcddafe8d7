/*
 * Declares access to availability settings: four suspend-style fetches that each resume their
 * Continuation with a kotlin.Result, plus two direct getters.
 */
package trading.availability;

import app.config.ConfigNode;
import app.config.SettingsConfig;

import inv.library.config.api.domain.model.AvailabilityConfig;
import inv.library.config.api.domain.model.OperationConfig;
import inv.library.config.api.domain.model.OperationType;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface AvailabilityConfigSource {
    public abstract Object fetchAvailabilityConfig(Continuation<? super Result<AvailabilityConfig>> continuation);

    public abstract Object fetchAvailabilityEntries(Continuation<? super Result<? extends Map<String, ConfigNode>>> continuation);

    public abstract Object fetchAvailabilityInfo(Continuation<? super Result<SettingsConfig>> continuation);

    public abstract Object getAvailabilityMap(Continuation<? super Result<? extends Map<OperationType, OperationConfig>>> continuation);

    /**
     * getLock returns an OperationType-to-OperationConfig map directly, without a Continuation.
     */
    public abstract Map<OperationType, OperationConfig> getLock();

    /**
     * The LinkedHashMap return type keeps config entries in insertion order.
     */
    public abstract LinkedHashMap<String, ConfigNode> getCachedConfigs();
}
