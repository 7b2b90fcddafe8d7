package app.telemetry;

public class PermissionNotGrantedException extends SignalException {
    public PermissionNotGrantedException(PermissionName permission) {
        super("Permission not granted: " + permission.name, "-1", -1);
    }
}
