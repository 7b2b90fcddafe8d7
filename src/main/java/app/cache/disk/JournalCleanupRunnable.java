/*
 * Runs background upkeep for a DiskCache. While holding the cache's lock, it trims the cache to
 * size and rebuilds the journal when the cache reports that a rebuild is needed. Either failure is
 * recorded in a flag on the cache instead of being thrown.
 */
package app.cache.disk;

import filepath.BufferedSinkWriter;
import filepath.MemorySink;
import java.io.IOException;

public final class JournalCleanupRunnable implements Runnable {
    public final DiskCache cache;

    public JournalCleanupRunnable(final DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        DiskCache diskCache = this.cache;
        synchronized (diskCache) {
            // There is nothing to clean before initialization or after close; both checks are made
            // under the cache lock.
            if (!diskCache.initialized) {
                return;
            }
            boolean closed;
            synchronized (diskCache) {
                closed = diskCache.closed;
            }
            if (closed) {
                return;
            }
            try {
                diskCache.trimToSize();
            } catch (IOException ex) {
                // A failed trim does not stop the journal step below.
                diskCache.trimFailed = true;
            }
            try {
                if (diskCache.journalRebuildRequired()) {
                    diskCache.rebuildJournal();
                    // The rebuild-needed check then counts redundant operations again from zero.
                    diskCache.redundantOpCount = 0;
                }
            } catch (IOException ex2) {
                diskCache.rebuildFailed = true;
                // After a failed rebuild, later journal writes go to a writer over a MemorySink
                // instead of the previous journal writer.
                diskCache.journalWriter = new BufferedSinkWriter(new MemorySink());
            }
        }
    }
}
