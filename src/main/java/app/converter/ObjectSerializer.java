/*
 * Declares a serializer that reports through canHandle which classes it supports and reads or
 * writes them on streams.
 */
package app.converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ObjectSerializer {
    <T> boolean canHandle(Class<T> clazz);
    <T> T read(InputStream input, Class<T> clazz) throws IOException, ClassNotFoundException;
    <T> void write(OutputStream output, T data) throws IOException;
}
