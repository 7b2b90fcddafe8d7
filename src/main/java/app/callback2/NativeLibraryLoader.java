package app.callback2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import app.currency3.UiHelpers;
import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.impl.cs.CsCollector;
import zone.bi.mobile.fingerprint.impl.root.Brg;

public final class NativeLibraryLoader implements FingerprintDependencies {

    @NonNull
    public final UiHelpers stats;

    @Nullable
    public Brg brg;

    public NativeLibraryLoader() {
        stats = new UiHelpers();
    }

    @Override
    public final synchronized boolean hasRequiredPermissions2(@NonNull Context context) {
        if (!isEnabled()) {
            Brg probe = new Brg();
            String path = context.getApplicationInfo().nativeLibraryDir;
            String libraryName = Brg.unusedLabel;
            boolean res;

            try {
                System.loadLibrary(libraryName);
                res = true;
            } catch (UnsatisfiedLinkError suppress) {
                res = false;
            }

            // Fall back to loading the library from the app's native library directory.
            if (!res) {
                try {
                    System.load(String.format(Locale.ROOT, StringDecoder.decode(new byte[]{}), path, libraryName));
                    res = true;
                } catch (UnsatisfiedLinkError suppress) {
                    res = false;
                }
            }

            if (res) {
                brg = probe;
            }
            return res;
        }
        return true;
    }

    @Override
    public final synchronized boolean isEnabled() {
        return brg != null;
    }

    @NonNull
    public final Brg getBrg() {
        if (!isEnabled()) {
            throw new FingerprintGeneralException(StringDecoder.decode(new byte[]{}));
        }
        return brg;
    }

    @NonNull
    @Override
    public final UiHelpers getPrimaryInfoProvider() {
        isEnabled();
        return new UiHelpers();
    }

    @NonNull
    @Override
    public final UiHelpers getSecondaryInfoProvider() {
        isEnabled();
        return new UiHelpers();
    }

    @NonNull
    @Override
    public final CsCollector createCollector(@NonNull Context context) {
        isEnabled();
        return new CsCollector(context);
    }
}
