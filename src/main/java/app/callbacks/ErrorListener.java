package app.callbacks;

/**
 * Интерфейс для получения колбэков с ошибками.
 */
public interface ErrorListener {

    /**
     * Колбэк, вызывающийся при ошибке.
     */
    void onError(String tag, String message, Exception reason);
}
