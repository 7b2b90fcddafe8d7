/*
 * Stores and reads ConsensusForecast values in an ActionSink keyed by a string, acting as the
 * forecast repository's cache.
 */
package forecast.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.ConsensusForecast;

import repository.ConsensusForecastCache;

import cachesink.ActionSink;

public final class ResponseCache implements ConsensusForecastCache {

    public final ActionSink<String> cache;

    public ResponseCache(ActionSink<String> cache) {
        this.cache = cache;
    }

    @Nullable
    @Override
    public final ConsensusForecast get(@NonNull String ticket) {
        // The class is passed so the sink can return a typed value. The result may be null when
        // nothing is stored under the key.
        return (ConsensusForecast) this.cache.getValue(ConsensusForecast.class, ticket);
    }

    @Override
    public final void put(@NonNull String ticket, @NonNull ConsensusForecast response) {
        this.cache.put(ticket, response);
    }

}
