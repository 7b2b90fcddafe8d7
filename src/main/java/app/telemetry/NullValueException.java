package app.telemetry;

class NullValueException extends SignalException {

    public NullValueException(String message) {
        super(message, "-1", -1);
    }
}
