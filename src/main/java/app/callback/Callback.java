/*
 * Declares four callbacks (start, stop, error, finish), each taking an untyped object.
 */
package app.callback;

public interface Callback {
    void onStart(Object data);

    void onStop(Object object);

    void onError(Object object);

    void onFinish(Object data);
}
