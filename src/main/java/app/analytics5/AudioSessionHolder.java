/*
 * Wraps an optional platform LogSessionId in a SessionId. The no-argument constructor leaves the
 * id null and requires the SDK level to be below 31, while the LogSessionId constructor serves API
 * 31 and above. Class initialisation builds a holder below API 31 and otherwise reads
 * SessionId.NO_SESSION_ID.
 */
package app.analytics5;

import android.media.metrics.LogSessionId;

import mediautil.DeviceInfo;

public final class AudioSessionHolder {

    public final SessionId id;

    public AudioSessionHolder() {
        this((SessionId) null);
        // The check runs after delegation, so the null id is already assigned when the check is
        // evaluated.
        checks.LifecycleScopes.checkState(DeviceInfo.sdkInt < 31);
    }

    public AudioSessionHolder(LogSessionId logSessionId) {
        this(new SessionId(logSessionId));
    }

    public AudioSessionHolder(SessionId logSessionId) {
        this.id = logSessionId;
    }

    static {
        if (DeviceInfo.sdkInt < 31) {
            new AudioSessionHolder();
        } else {
            // Reading the field initialises SessionId on API 31 and above.
            int sessionId = SessionId.NO_SESSION_ID;
        }
    }

    public static final class SessionId {

        static {
            // LOG_SESSION_ID_NONE is a platform constant added in API 31, so this initialiser is
            // reached only on such devices.
            NO_SESSION_ID = 0;
            LogSessionId id = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public static final int NO_SESSION_ID;

        public final LogSessionId logSessionId;

        public SessionId(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
