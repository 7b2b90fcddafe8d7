/*
 * Fixed-size vector whose values field is either a zero-filled Float[], used for dot products, or,
 * from the string constructor, a String paired with a parsed size, used by checkLimit for
 * validation.
 */
package metrics;

import efs.validation.ValidateResult;

import java.io.Serializable;

import kotlin.Result;
import kotlin.ResultKt;

public final class Vector {
    public final Serializable values;
    public final int size;

    /**
     * Integer.parseInt throws NumberFormatException when s is not a decimal integer.
     */
    public Vector(String s, String s2) {
        this.size = Integer.parseInt(s);
        this.values = s2;
    }

    /**
     * Sums the pairwise products over this.size entries, so the other vector must have at least as
     * many entries; for example, (1,2)·(3,4) = 3 + 8 = 11.
     */
    public final float dot(Vector vector) {
        float result = 0.0f;
        for (int i = 0; i < this.size; i++) {
            result += ((Float[]) this.values)[i] * ((Float[]) vector.values)[i];
        }
        return result;
    }

    public Vector(int size) {
        this.size = size;
        Float[] fArr = new Float[size];
        for (int i = 0; i < size; i++) {
            fArr[i] = 0.0f;
        }
        this.values = fArr;
    }

    /**
     * Returns valid when str is null or does not parse as an integer. Otherwise it is valid only
     * when size is at least the parsed limit: with size 3, "2" is valid and "5" is invalid,
     * passing along the stored string.
     */
    public static final ValidateResult checkLimit(Vector vector, String str) {
        Integer num;
        int i = vector.size;
        if (str != null) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                result = Integer.parseInt(str);
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = ResultKt.createFailure(th);
            }
            num = (Integer) (result instanceof Integer ? result : null);
            if (num != null) {
                return i >= num.intValue() ? ValidateResult.valid() : ValidateResult.invalid((String) vector.values);
            }
        }
        return ValidateResult.valid();
    }
}
