/*
 * Static, stateless helpers for the JSON mapping code. They build strings in argument order, open
 * a JSON array, make read-only map copies and publish a value into a MutableStateFlow as a loaded
 * result.
 */
package apollo.json.helper;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

import resultflow.ResultFlowsKt;

public final class AppUtils {
    public static String concatMixed(String first, int firstNumber, String second, int secondNumber) {
        return new StringBuilder(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatWithInt(String first, String second, String third, int number, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(number).append(fourth).toString();
    }

    /**
     * The builder is changed in place, and the returned string holds everything it already had
     * plus the three parts.
     */
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Opens a JSON array and returns an empty list for its items.
     */
    public static ArrayList readJsonArray(JsonReader reader) throws IOException {
        reader.beginArray();
        return new ArrayList<>();
    }

    /**
     * The map is copied first, so later changes to the argument do not show through the returned
     * read-only view.
     */
    public static Map copyUnmodifiable(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Replaces the flow's current value with the given value as a loaded result.
     */
    public static void emitToFlow(Object value, MutableStateFlow flow) {
        ResultFlowsKt.setLoaded(value, flow);
    }
}
