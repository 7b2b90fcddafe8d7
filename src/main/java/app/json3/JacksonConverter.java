/*
 * A serializer that hands canHandle and write to a JacksonStreamConverter sharing the same
 * ObjectMapper. It reads differently: the stream is parsed as a JSON array into a List whose
 * elements are of the requested class.
 */
package app.json3;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.converter.ObjectSerializer;

public final class JacksonConverter implements ObjectSerializer {

    public final ObjectMapper mapper;

    public final JacksonStreamConverter writer;

    public JacksonConverter(ObjectMapper mapper) {

        this.mapper = mapper;

        writer = new JacksonStreamConverter(mapper);
    }

    @Override
    public <T> boolean canHandle(Class<T> cls) {
        // Always true, because the stream converter accepts every class.
        return writer.canHandle(cls);
    }

    @Override
    public <T> void write(OutputStream os, T instance) throws IOException {
        writer.write(os, instance);
    }

    @Override
    public <T> T read(InputStream is, Class<T> cls) throws IOException {
        ObjectMapper mapper = this.mapper;

        // The stream is closed once the list has been read.
        try (InputStream in = is) {
            // The collection type makes Jackson build a List of cls instances, and that list is
            // returned as T. The caller therefore receives a List even though cls names the
            // element type.
            return mapper.readValue(
                    in,
                    mapper.getTypeFactory()
                            .constructCollectionType(List.class, cls)
            );
        }
    }
}
