package app.io.filelock;

import app.util.TextUtils2;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class InterProcessFileLock {
    public static final HashMap lockRegistry = new HashMap();
    public FileChannel lockChannel;
    public final File lockFile;
    public final boolean interProcess;
    @SuppressLint("SyntheticAccessor")
    public final Lock threadLock;

    public InterProcessFileLock(String lockName, File lockDir, boolean interProcessLock) {
        this.interProcess = interProcessLock;
        this.lockFile = lockDir != null ? new File(lockDir, TextUtils2.concat(lockName, "")) : null;
        HashMap hashMap = lockRegistry;
        synchronized (hashMap) {
            Object fileLock = hashMap.get(lockName);
            if (fileLock == null) {
                fileLock = new ReentrantLock();
                hashMap.put(lockName, fileLock);
            }
            this.threadLock = (Lock) fileLock;
        }
    }

    public final void lock(boolean acquireFileLock) {
        this.threadLock.lock();
        if (acquireFileLock) {
            final File file = this.lockFile;
            FileChannel acquiredChannel;
            try {
                if (file != null) {
                    File dir = file.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }

                    @SuppressWarnings("resource")
                    FileOutputStream fileOutput = new FileOutputStream(file);
                    @SuppressWarnings("resource")
                    FileChannel channel = fileOutput.getChannel();
                    channel.lock();
                    acquiredChannel = channel;
                } else {
                    throw new IOException("No lock directory was provided.");
                }
            } catch (IOException e) {
                acquiredChannel = null;
            }
            this.lockChannel = acquiredChannel;
        }
    }

    public final void unlock() {
        try {
            if (this.lockChannel != null) {
                this.lockChannel.close();
            }
        } catch (IOException e) {
        }
        this.threadLock.unlock();
    }
}
