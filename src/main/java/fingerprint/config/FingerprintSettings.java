/*
 * Abstract fingerprint collection settings: subclasses supply the handler, parameter sets and
 * types, and the GPS caching period, and implement flush, reset and cache clearing.
 */
package fingerprint.config;

import fingerprint.handler.FingerprintHandler;
import fingerprint.scopes.LifecycleScopes;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod;
import zone.bi.mobile.fingerprint.api.ParameterType;

public abstract class FingerprintSettings<T> {
    /**
     * TimeUnit converts one day to 86,400,000 milliseconds.
     */
    public static final long DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1L);

    public abstract FingerprintHandler getHandler();

    public abstract void flush();

    public abstract LifecycleScopes[] getParameterSets();

    public abstract Set<ParameterType> getParameterTypes();

    public abstract GpsCachingPeriod getGpsCachingPeriod();

    public abstract void reset();

    public abstract void clearCache();
}
