package app.json;

import com.apollographql.apollo3.api.Upload;
import com.apollographql.apollo3.api.json.JsonNumber;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * Forwards every call to the delegate except Upload values. Those are kept by their path and written
 * as null.
 */
public final class PathRecordingJsonWriter implements JsonWriter {
    public final JsonWriter delegate;
    /**
     * Insertion-ordered. A repeated path overwrites the stored value but keeps its first position.
     */
    public final LinkedHashMap valuesByPath = new LinkedHashMap();

    public PathRecordingJsonWriter(JsonWriter jsonWriter) {
        this.delegate = jsonWriter;
    }

    @Override // JsonWriter
    public JsonWriter name(String str) throws IOException {
        this.delegate.name(str);
        // Returns this, not the delegate, so chained calls stay on the wrapper and Upload values are
        // still captured.
        return this;
    }

    @Override // JsonWriter
    public JsonWriter value(boolean z) throws IOException {
        this.delegate.value(z);
        return this;
    }

    // Remembers the value under the current path and writes null in its place
    @Override // JsonWriter
    public JsonWriter value(Upload value) throws IOException {
        Map valuesByPath = this.valuesByPath;
        JsonWriter delegate = this.delegate;
        // The path is read before anything is written, while it still names this value's slot.
        valuesByPath.put(delegate.getPath(), value);
        delegate.nullValue();
        return this;
    }

    @Override // JsonWriter
    public JsonWriter value(long j) throws IOException {
        this.delegate.value(j);
        return this;
    }

    @Override // JsonWriter
    public JsonWriter value(double d) throws IOException {
        this.delegate.value(d);
        return this;
    }

    @Override // JsonWriter
    public JsonWriter value(int i) throws IOException {
        this.delegate.value(i);
        return this;
    }

    @Override // JsonWriter
    public JsonWriter value(JsonNumber value) throws IOException {
        this.delegate.value(value);
        return this;
    }

    @Override // JsonWriter
    public JsonWriter value(String str) throws IOException {
        this.delegate.value(str);
        return this;
    }

    @Override // JsonWriter
    public JsonWriter nullValue() throws IOException {
        this.delegate.nullValue();
        return this;
    }

    @Override // JsonWriter
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override // JsonWriter
    public JsonWriter beginArray() throws IOException {
        this.delegate.beginArray();
        return this;
    }

    @Override // JsonWriter
    public JsonWriter beginObject() throws IOException {
        this.delegate.beginObject();
        return this;
    }

    @Override // JsonWriter
    public String getPath() {
        return this.delegate.getPath();
    }

    @Override // JsonWriter
    public JsonWriter endArray() throws IOException {
        this.delegate.endArray();
        return this;
    }

    @Override // JsonWriter
    public JsonWriter endObject() throws IOException {
        this.delegate.endObject();
        return this;
    }

    @Override // JsonWriter
    public void flush() throws IOException {
        this.delegate.flush();
    }
}
