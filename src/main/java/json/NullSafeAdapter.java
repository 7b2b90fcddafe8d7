package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import pg.l_2;

/**
 * Lets null through in both directions without calling the delegate, so the delegate handles only
 * non-null values.
 */
public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        if (reader.r() == JsonReader.Token.NULL) {
            reader.L0();
            return null;
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public void toJson(l_2 writer, T value) throws IOException {
        if (value == null) {
            writer.v();
        } else {
            delegate.toJson(writer, value);
        }
    }

    /**
     * The label is the delegate's followed by ".nullSafe()".
     */
    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }

}
