/*
 * Maps a behavior response to a ComponentBehavior, reading its time as a count of milliseconds and
 * turning it into a Kotlin Duration.
 */
package converters.behavior;

import app.scroll.state.ComponentBehavior;

import converter.Converter;

import inv.feature.sbercmsservice.impl.data.responses.behavior.ComponentBehaviorResponse;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class ComponentBehaviorConverter extends Converter {
    @Override // converters.Converter
    public final Object convert(Object obj) {
        ComponentBehaviorResponse componentBehaviorResponse = (ComponentBehaviorResponse) obj;
        Duration.Companion companion = Duration.Companion;
        // The time is read as milliseconds, so a value of 1500 becomes a Duration of 1.5 seconds.
        return new ComponentBehavior(DurationKt.toDuration(componentBehaviorResponse.getTime(), DurationUnit.MILLISECONDS));
    }
}
