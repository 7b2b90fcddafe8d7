package app.telemetry;

public class GeneralSignalException extends SignalException {
    public GeneralSignalException(String message) {
        super(message, "", -1);
    }

    public GeneralSignalException(String message, Throwable cause) {
        super(message, cause);
    }
}
