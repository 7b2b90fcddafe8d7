/*
 * On every get, builds a map from Priority to per-priority scheduler settings and pairs it with a
 * clock from the wall-clock holder. DEFAULT, HIGHEST and VERY_LOW each get a builder with two long
 * values and a flag set. Only VERY_LOW carries a non-empty set, holding DEVICE_IDLE. The result is
 * rejected unless every Priority constant has an entry.
 */
package app.scheduling;

import app.clock.Clock2;
import app.clock.WallClockProvider;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.factory.Factory;

import app.provider.Provider2;

public final class SchedulerConfigModule implements Factory {
    public final Provider2<Clock2> clockProvider;

    public SchedulerConfigModule() {
        // The clock provider is fixed to the shared wall-clock holder rather than injected.
        this.clockProvider = WallClockProvider.WallClockHolder.instance;
    }

    @Override
    public final Object get() {
        Clock2 clock = clockProvider.get();
        HashMap<Priority, SchedulerConfig.a_2> configValues = new HashMap<>();
        Priority priority = Priority.DEFAULT;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2 defaultBuilder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
        Set<SchedulerConfig.Flag> defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.c = defaultFlags;
        defaultBuilder.a = 30000L;
        defaultBuilder.b = 86400000L;
        configValues.put(priority, defaultBuilder.a());
        Priority priority2 = Priority.HIGHEST;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2 highestBuilder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
        Set<SchedulerConfig.Flag> highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.c = highestFlags;
        highestBuilder.a = 1000L;
        highestBuilder.b = 86400000L;
        configValues.put(priority2, highestBuilder.a());
        Priority priority3 = Priority.VERY_LOW;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2 builder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
        Set<SchedulerConfig.Flag> veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        builder.c = veryLowFlags;
        // VERY_LOW uses 86400000L for both values. DEFAULT and HIGHEST differ only in the first
        // value (30000L vs 1000L) and share 86400000L as the second.
        builder.a = 86400000L;
        builder.b = 86400000L;
        SchedulerConfig.Flag flag = SchedulerConfig.Flag.DEVICE_IDLE;
        SchedulerConfig.Flag[] allowedFlags = {flag};
        Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(allowedFlags)));
        if (deviceIdleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // Replaces the empty set assigned above before the put below stores this builder's result,
        // so VERY_LOW is built with the DEVICE_IDLE set.
        builder.c = deviceIdleFlags;
        configValues.put(priority3, builder.a());
        // The clock is checked only after the map is built, so a null clock still fails the whole
        // call with NullPointerException.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Compares the entry count with the number of Priority constants. With three puts, this
        // passes only while Priority has at most three values; otherwise it throws
        // IllegalStateException.
        if (configValues.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(clock, configValues);
    }
}
