/*
 * Base for sources that deliver to a MaybeObserver; subscribe guards the call to subscribeActual.
 */
package app.rx;

import androidx.activity.t_2;

public abstract class Maybe<T> {

    public abstract void subscribeActual(MaybeObserver<? super T> observer);

    /**
     * A null observer is rejected first; a NullPointerException passes through untouched, and any
     * other Throwable goes to t_2.a0, then is rethrown as a NullPointerException whose cause is
     * the original.
     */
    public final void subscribe(MaybeObserver<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            t_2.a0(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }
}
