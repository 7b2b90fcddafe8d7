/*
 * An ObjectMapper-backed serializer that claims every class and reads or writes a single value. It
 * closes the passed stream at the end of each call.
 */
package app.json3;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.converter.ObjectSerializer;

public final class JacksonStreamConverter implements ObjectSerializer {

    public final ObjectMapper mapper;

    public JacksonStreamConverter(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public <T> boolean canHandle(Class<T> cls) {
        return true;
    }

    @Override
    public <T> void write(OutputStream os, T instance) throws IOException {
        // try-with-resources closes the caller's stream even when writing fails, so callers must
        // not reuse the stream afterwards.
        try (OutputStream out = os) {
            mapper.writeValue(out, instance);
        }
    }

    @Override
    public <T> T read(InputStream is, Class<T> cls) throws IOException {
        try (InputStream in = is) {
            return mapper.readValue(in, cls);
        }
    }
}
