/*
 * Converts between one multi-line string and JSON that holds either a plain string or an array of
 * strings. Reading joins array items with line breaks. Writing always splits on line breaks and
 * emits an array. So a value read from a plain JSON string comes back out as an array, and blank
 * lines are dropped on the way out.
 */
package app.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// Reads a string or an array of strings joined by line breaks; writes the non-empty lines as an array
public final class LinesJsonAdapter extends JsonAdapter<String> {
    @Override
    public String fromJson(JsonReader jr) throws IOException {
        // Any other token, including a JSON null or a number, ends in a JsonDataException that
        // names the token and the reader path.
        JsonReader.Token tokenType = jr.peek();
        if (tokenType == JsonReader.Token.STRING) {
            return jr.nextString();
        } else if (tokenType == JsonReader.Token.BEGIN_ARRAY) {
            jr.beginArray();
            ArrayList items = new ArrayList();
            while (jr.hasNext()) {
                String item = jr.nextString();
                items.add(item);
            }
            jr.endArray();
            // For example, ["a", "b"] becomes "a\nb", and an empty array gives an empty string;
            // every item must be a string, because nextString is called on each one.
            return String.join("\n", items);
        } else {
            throw new JsonDataException("Unexpected " + tokenType + " at " + jr.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter jw, String value) throws IOException {
        List<String> items;
        if (value == null) {
            items = null;
        } else {
            String notEmpty = value;
            // Limit -1 keeps trailing empty pieces, which the filter below then drops: "a\n\nb\n"
            // splits into a, "", b and "", and the adapter writes ["a","b"].
            Iterable<String> lines = java.util.Arrays.asList(notEmpty.split("\n", -1));
            if (lines == null) {
                items = null;
            } else {
                ArrayList items1 = new ArrayList();
                for (Object line : lines) {
                    String l = (String) line;
                    if (l.length() > 0) {
                        items1.add(line);
                    }
                }
                items = items1;
            }
        }
        // A null value is written as an empty array, never as a JSON null.
        if (items == null) {
            items = CollectionsKt.emptyList();
        }
        jw.beginArray();
        for (String line : items) {
            jw.value(line);
        }
        jw.endArray();
    }
}
