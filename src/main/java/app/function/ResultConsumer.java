package app.function;

/**
 * Takes the result of a task that ran elsewhere.
 */
public interface ResultConsumer<T> {
    void accept(T result);
}
