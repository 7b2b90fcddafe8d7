/*
 * Validates a QuarterValue against a fixed year-and-quarter threshold parsed from a string. It
 * returns an invalid result with the given code when the value lies before the threshold; a null
 * value or one with an empty year passes.
 */
package update.version;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import efs.validation.ValidateResult;

import java.util.Objects;

import strings.StringUtils2;

import widget.choose.QuarterValue;

/**
 * Ошибка, если значение меньше заданной версии
 */
public final class OlderVersionCheck {

    /**
     * The threshold is parsed once here, and check() parses its year and quarter as integers, so
     * both must be numeric text.
     */
    public final QuarterValue version;
    public final String resultCode;

    public OlderVersionCheck(@NonNull String version, @NonNull String resultCode) {
        this.version = new QuarterValue(Objects.requireNonNull(version));
        this.resultCode = Objects.requireNonNull(resultCode);
    }

    @NonNull
    public final ValidateResult check(@Nullable QuarterValue value) {
        if (value == null) { // not parsed data is ok
            return ValidateResult.valid();
        }
        final String year = value.year;
        if (StringUtils2.isEmpty(year)) { // not parsed data is ok
            return ValidateResult.valid();
        }
        // Equal values pass; with equal years the quarters decide, otherwise the years do, so year
        // 4 quarter 4 against a threshold of year 5 quarter 1 counts as older. Non-numeric year or
        // quarter text throws NumberFormatException.
        boolean older = !version.equals(value) && (Integer.valueOf(year).equals(Integer.valueOf(version.year)) ?
            Integer.parseInt(value.quarter) < Integer.parseInt(version.quarter) :
            Integer.parseInt(year) < Integer.parseInt(version.year));
        return older ? ValidateResult.invalid(resultCode) : ValidateResult.valid();
    }
}
