/*
 * Runnable that hands one stored result to its callback, carrying a CallableTask result onto the
 * Handler's thread.
 */
package app.async;

import app.function.ResultConsumer;

public final class ResultDelivery<T> implements Runnable {

    public final ResultConsumer<T> callback;
    public final T result;

    public ResultDelivery(ResultConsumer<T> callback, T result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.accept(result);
    }

}
