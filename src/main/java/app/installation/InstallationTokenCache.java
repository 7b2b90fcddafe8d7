/*
 * Decides whether a persisted installation auth token must be fetched again, using a one-hour
 * margin before its expiry. The margin and a fid format regex are built once in the static block,
 * and isRefreshNeeded reads only the entry it is given and the current clock.
 */
package app.installation;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.currency3.UiHelpers;

public final class InstallationTokenCache {

    public static final long EXPIRATION_SECONDS;
    public static final Pattern FID_PATTERN;
    public static InstallationTokenCache instance;
    public final UiHelpers store;

    static {
        // One hour expressed in seconds, which is 3600.
        EXPIRATION_SECONDS = TimeUnit.SECONDS.convert(1L, TimeUnit.HOURS);
        // 'A' followed by 38 word characters or dashes
        FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    }

    public InstallationTokenCache(UiHelpers store) {
        this.store = store;
    }

    // True when there is no token or it expires within the next hour
    public final boolean isRefreshNeeded(com.google.firebase.installations.local.PersistedInstallationEntry entry) {
        if (TextUtils.isEmpty(entry.getAuthToken())) {
            return true;
        } else {
            // Expiry is the creation time plus the lifetime. For example, created at 1000 with
            // 3600 to live gives 4600, and at now 1500 the check 4600 < 1500 + 3600 = 5100 is
            // true, so a refresh is needed.
            return (entry.getExpiresInSecs() + entry.getTokenCreationEpochInSecs()) < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRATION_SECONDS;
        }
    }
}
