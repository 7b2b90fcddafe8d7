/*
 * Gathers unrelated static helpers: a linear map, hash-combining steps, layout inflation, an
 * argument-count check and string appending. The class also serves as an ExtractorsFactory that
 * supplies no extractors.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.util.List;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.gms.internal.measurement.zzh;

public final class FunctionLibrary implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        // Returns an empty array, so a player using this factory has no extractor to try.
        return new Extractor[0];
    }

    /**
     * For example, (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Integer.hashCode returns the value itself, so (7, 1, 31) gives 8 * 31 = 248; large values
     * wrap on overflow.
     */
    public static int hashIntStep(int value, int addend, int multiplier) {
        return (Integer.hashCode(value) + addend) * multiplier;
    }

    public static int hashSequenceStep(CharSequence charSequence, int addend, int multiplier) {
        return (charSequence.hashCode() + addend) * multiplier;
    }

    public static View inflate(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * The list size must equal expected exactly; e.g. expected 2 with three items throws "X
     * operation requires 2 parameters found 3", and only then is index read.
     */
    public static Object checkAndGet(Enum<?> type, int expected, List list, int index) {
        if (list.size() != expected) {
            throw new IllegalArgumentException(type.name() + " operation requires " + expected + " parameters found " + list.size());
        }
        return list.get(index);
    }

    public static String appendInt(String str, int value) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(value);
        return sb.toString();
    }

    /**
     * This mutates the given builder and returns all of its content, not just the part appended
     * here.
     */
    public static String appendFloatAndChar(StringBuilder sb, float value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    /** scaleAndOffset under the name that the easing and shimmer code call it by. */
    public static float lerp(float value, float origin, float scale, float offset) {
        return scaleAndOffset(value, origin, scale, offset);
    }

    /** scaleAndOffset under the name that the fling curve calls it by. */
    public static float interpolate(float value, float origin, float scale, float offset) {
        return scaleAndOffset(value, origin, scale, offset);
    }

    /** appendFloatAndChar under the name that the toString methods call it by. */
    public static String appendFloatChar(StringBuilder sb, float value, char c) {
        return appendFloatAndChar(sb, value, c);
    }

    /** appendFloatAndChar under the name that the fling result's toString calls it by. */
    public static String appendAndClose(StringBuilder sb, float value, char c) {
        return appendFloatAndChar(sb, value, c);
    }
}
