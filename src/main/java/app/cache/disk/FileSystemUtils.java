/*
 * Adapts java.io.File arguments to an Okio FileSystem by turning each one into an Okio Path before
 * the call; the static helpers share no state.
 */
package app.cache.disk;

import okio.FileSystem;
import okio.Path;
import okio.Sink;
import java.io.File;
import java.io.IOException;

public final class FileSystemUtils {
    public static final boolean exists(final FileSystem fileSystemExtension, final File file) throws IOException {
        Path fromFile = Path.get(file);
        return fileSystemExtension.exists(fromFile);
    }

    public static final void deleteFile(final FileSystem fileSystemExtension, final File file) throws IOException {
        Path fromFile = Path.get(file);
        // mustExist is false, so deleting a file that is already gone is not an error.
        fileSystemExtension.delete(fromFile, false);
    }

    public static final void rename(final FileSystem fileSystemExtension, final File from, final File to) throws IOException {
        Path fromFile = Path.get(from);
        Path fromFile2 = Path.get(to);
        // Uses the file system's atomic move rather than a copy followed by a delete.
        fileSystemExtension.atomicMove(fromFile, fromFile2);
    }

    public static final Sink openSink(final FileSystem fileSystemExtension, final File file) {
        try {
            // Creates missing parent directories and an empty file first, so the sink is always
            // opened on a file that exists.
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                parentFile.mkdirs();
                file.createNewFile();
            }
            Path fromFile = Path.get(file);
            final Sink sink = fileSystemExtension.sink(fromFile);
            return sink;
        } catch (Throwable thrown) {
            // Any failure, checked IOException included, is rethrown unchanged through
            // sneakyThrow, which is why the method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
