package ui.util;

import android.os.Bundle;

import app.currency3.AppLogger;

public final class BundleWrapper {
    public static final AppLogger logger = AppLogger.getInstance();
    public final Bundle bundle;

    public BundleWrapper() {
        this(new Bundle());
    }

    public BundleWrapper(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}
