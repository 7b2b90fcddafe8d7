package app.telemetry;

public enum SimSlot {
    Primary,
    Secondary,
    None
}
