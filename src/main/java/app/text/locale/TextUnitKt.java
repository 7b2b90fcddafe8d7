package app.text.locale;

import unit.LongEquality;

public final class TextUnitKt {
    /**
     * @return 0 or 1 for the two known unit types of the packed value, 2 otherwise
     */
    public static int unitIndex(long packedValue) {
        var unitType = LongEquality.unitType(packedValue);
        // Only the unit type taken from the packed value is compared; the magnitude is ignored.
        return LongEquality.areEqual(unitType, 4294967296L) ? 0 : LongEquality.areEqual(unitType, 8589934592L) ? 1 : 2;
    }
}
