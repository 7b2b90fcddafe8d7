/*
 * Default methods ignore every argument and return unspecified sentinels: the two
 * continuation-taking methods return a new TextUnit wrapping TextUnit.UNSPECIFIED directly,
 * without suspending, and the two long methods return Offset.UNSPECIFIED.
 */
package defaults;

import app.geometry2.Offset;

import kotlin.coroutines.Continuation;

import units.TextUnit;

public interface DefaultValueProvider {
    default Object fetchDefaultValue(long groupId, long valueId, Continuation<? super TextUnit> continuation) {
        long unspecified = TextUnit.UNSPECIFIED;
        return new TextUnit(unspecified);
    }

    default long getDefaultLong(int i, long valueId) {
        long j = Offset.UNSPECIFIED;
        return j;
    }

    default long getDefaultLongPair(long defaultValue, long data, int i) {
        long j = Offset.UNSPECIFIED;
        return j;
    }

    default Object fetchDefaultResult(long defaultValue, Continuation<? super TextUnit> continuation) {
        long unspecified = TextUnit.UNSPECIFIED;
        return new TextUnit(unspecified);
    }
}
