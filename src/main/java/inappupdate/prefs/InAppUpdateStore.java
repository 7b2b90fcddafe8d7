/*
 * Declares getters and setters for three persisted in-app update values: a previous version code,
 * a last suggested version and a time.
 */
package inappupdate.prefs;

import org.jetbrains.annotations.Nullable;

/**
 *  Data store for in-app update.
 */

public interface InAppUpdateStore {
    int getPrevVersionCode();
    @Nullable
    String getLastSuggestedVersion();
    long getLastTimeInfo();

    void setPrevVersionCode(int version);
    void setLastSuggestedVersion(String version);
    void setLastTimeInfo(long time);
}
