package app.callback2;

import android.content.Context;

import app.currency3.UiHelpers;

public interface FingerprintDependencies {
    boolean isEnabled();

    zone.bi.mobile.fingerprint.impl.cs.b_2 createCollector(Context context);

    boolean hasRequiredPermissions(Context context);

    UiHelpers getPrimaryInfoProvider();

    UiHelpers getSecondaryInfoProvider();
}
