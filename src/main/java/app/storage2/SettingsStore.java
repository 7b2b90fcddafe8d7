/*
 * Getter and setter pairs for a hint flag, a nullable stored flag and a stored time.
 */
package app.storage2;

public interface SettingsStore {
    boolean getHintFlag();

    Boolean getStoredFlag();

    long getStoredTime();

    void setHintFlag(boolean flag);

    void setStoredFlag(Boolean flag);

    void setStoredTime(long withdrawal);
}
