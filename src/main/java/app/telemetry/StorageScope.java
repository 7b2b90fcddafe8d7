package app.telemetry;

public enum StorageScope {
    GLOBAL_RAM,
    GLOBAL_SHARED_PREFERENCES
}
