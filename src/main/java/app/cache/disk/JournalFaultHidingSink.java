/*
 * Fault-hiding sink for a DiskCache journal: the first failure in write, flush or close sets the
 * cache's journalFailed flag instead of throwing.
 */
package app.cache.disk;

import filepath.Sink;

public final class JournalFaultHidingSink extends FaultHidingSink {
    public final DiskCache journal;

    public JournalFaultHidingSink(final Sink delegate, final DiskCache journal) {
        super(delegate);
        this.journal = journal;
    }

    @Override
    public void onFailure() {
        Thread.holdsLock(this.journal);
        this.journal.journalFailed = true;
    }
}
