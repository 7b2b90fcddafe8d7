package app.json;

import a7.c_2;
import a7.d_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import apollo.json.adapter.u_2;

/**
 * Forwards every call to the delegate except u_2 values. Those are kept by their path and written
 * as null.
 */
public final class PathRecordingJsonWriter implements d_2 {
    public final d_2 delegate;
    /**
     * Insertion-ordered. A repeated path overwrites the stored value but keeps its first position.
     */
    public final LinkedHashMap valuesByPath = new LinkedHashMap();

    public PathRecordingJsonWriter(d_2 jsonWriter) {
        this.delegate = jsonWriter;
    }

    @Override // a7.d_2
    public d_2 name(String str) throws IOException {
        this.delegate.name(str);
        // Returns this, not the delegate, so chained calls stay on the wrapper and u_2 values are
        // still captured.
        return this;
    }

    @Override // a7.d_2
    public d_2 value(boolean z) throws IOException {
        this.delegate.value(z);
        return this;
    }

    // Remembers the value under the current path and writes null in its place
    @Override // a7.d_2
    public d_2 value(u_2 value) throws IOException {
        Map valuesByPath = this.valuesByPath;
        d_2 delegate = this.delegate;
        // The path is read before anything is written, while it still names this value's slot.
        valuesByPath.put(delegate.getPath(), value);
        delegate.nullValue();
        return this;
    }

    @Override // a7.d_2
    public d_2 value(long j) throws IOException {
        this.delegate.value(j);
        return this;
    }

    @Override // a7.d_2
    public d_2 value(double d) throws IOException {
        this.delegate.value(d);
        return this;
    }

    @Override // a7.d_2
    public d_2 value(int i) throws IOException {
        this.delegate.value(i);
        return this;
    }

    @Override // a7.d_2
    public d_2 value(c_2 value) throws IOException {
        this.delegate.value(value);
        return this;
    }

    @Override // a7.d_2
    public d_2 value(String str) throws IOException {
        this.delegate.value(str);
        return this;
    }

    @Override // a7.d_2
    public d_2 nullValue() throws IOException {
        this.delegate.nullValue();
        return this;
    }

    @Override // a7.d_2
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override // a7.d_2
    public d_2 beginArray() throws IOException {
        this.delegate.beginArray();
        return this;
    }

    @Override // a7.d_2
    public d_2 beginObject() throws IOException {
        this.delegate.beginObject();
        return this;
    }

    @Override // a7.d_2
    public String getPath() {
        return this.delegate.getPath();
    }

    @Override // a7.d_2
    public d_2 endArray() throws IOException {
        this.delegate.endArray();
        return this;
    }

    @Override // a7.d_2
    public d_2 endObject() throws IOException {
        this.delegate.endObject();
        return this;
    }

    @Override // a7.d_2
    public void flush() throws IOException {
        this.delegate.flush();
    }
}
