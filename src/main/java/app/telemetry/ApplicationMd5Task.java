package app.telemetry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.callback2.ContextRunner;

public final class ApplicationMd5Task extends BackgroundSignal.Task {

    public final ApplicationMd5Signal signal;

    public ApplicationMd5Task(ApplicationMd5Signal signal) {
        this.signal = signal;
    }

    @Override
    public void run() {
        final File cached = (File) signal.getCacheFile(new ContextRunner(this, 1));
        if (cached == null)
            return;
        String md5 = null;
        try (final FileInputStream sourceCachedStream = new FileInputStream(cached)) {
            final MessageDigest md = MessageDigest.getInstance("");
            int n;
            final byte[] buffer = new byte[1024];
            while ((n = sourceCachedStream.read(buffer)) > 0)
                md.update(buffer, 0, n);
            final byte[] digest = md.digest();

            final StringBuilder hexString = new StringBuilder();
            for (final byte b : digest) {
                final StringBuilder hexStringStringBuilder = new StringBuilder(Integer.toHexString(b & 0xFF));
                while (hexStringStringBuilder.length() < 2)
                    hexStringStringBuilder.insert(0, "0");
                hexString.append(hexStringStringBuilder);
            }
            md5 = hexString.toString();
        } catch (IOException | NoSuchAlgorithmException ignored) {
        }
        signal.cacheValue(md5);
    }
}
