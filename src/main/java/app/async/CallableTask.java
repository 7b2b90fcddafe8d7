/*
 * Runs a Callable on whichever thread executes this Runnable, then posts a ResultDelivery to the
 * Handler so the callback runs on the Handler's thread.
 */
package app.async;

import android.os.Handler;

import app.function.ResultConsumer;

import java.util.concurrent.Callable;

public final class CallableTask<T> implements Runnable {

    public final Handler handler;
    public final ResultConsumer<T> callback;
    public final Callable<T> callable;

    public CallableTask(
            Handler handler,
            Callable<T> callable,
            ResultConsumer<T> callback
    ) {
        this.callable = (Callable<T>) callable;
        this.callback = (ResultConsumer<T>) callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Stays null if call throws, so the callback gets null for both a failure and a genuine
        // null result.
        T result = null;
        try {
            result = callable.call();
        } catch (Exception ignore) {}
        ResultDelivery<T> delivery = new ResultDelivery<>(callback, result);
        handler.post(delivery);
    }

}
