/*
 * Holds two untyped values used in two unrelated ways depending on the constructor. acquire opens
 * a lock file in the app's files directory, takes an exclusive lock on it, and stores the channel
 * as first and the lock as second for release2 to release and close. The int constructor stores a
 * state flow of a counter and value pair as first and a mapped flow of it as second, which
 * updateValue advances. A method meant for the other form fails with ClassCastException.
 */
package app.paging;

import android.content.Context;

import androidx.paging.ConflatedEventBus$$special$$inlined$mapNotNull$1;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import kotlin.Pair;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProcessFileLock {

    public Object first = null;
    public Object second = null;

    public ProcessFileLock(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Event holder form: first is the state flow, second the flow mapped from it.
    public ProcessFileLock(int i) {
        // The counter starts at Integer.MIN_VALUE, so the first updateValue stores MIN_VALUE + 1.
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(new Pair<>(Integer.MIN_VALUE, null));
        first = flow;
        second = new ConflatedEventBus$$special$$inlined$mapNotNull$1(flow);
    }

    public static ProcessFileLock acquire(Context context) {
        FileLock releasable = null;
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"),
                    "rw").getChannel();
            // Blocks while another process holds the lock; if this JVM already holds it,
            // OverlappingFileLockException is thrown and handled below.
            releasable = channel.lock();
            return new ProcessFileLock(channel, releasable);
        } catch (IOException | Error | OverlappingFileLockException e) {
            if (releasable != null) {
                try {
                    releasable.release();
                } catch (IOException ignore) {}
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignore) {}
            }
        }
        return null;
    }

    public void release2() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException ignore) {}
    }

    /**
     * Each call raises the counter by one, so the new pair differs from the old even when the
     * value is equal.
     */
    public void updateValue(Object value) {
        ((MutableStateFlow) first).setValue(new Pair<>(
                ((Number) ((Pair) ((MutableStateFlow) first).getValue()).getFirst()).intValue() + 1,
                value
        ));
    }

}
