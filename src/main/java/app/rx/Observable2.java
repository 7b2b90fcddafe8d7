/*
 * Base for sources that push to Reactive Streams subscribers; subscribe runs subscribeActual and
 * turns any failure other than NullPointerException into one.
 */
package app.rx;

import androidx.activity.t_2;

import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public abstract class Observable2<T> {

    static {
        // Reads the buffer size property; the value itself is not kept.
        Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
    }

    public abstract void subscribeActual(Subscriber<? super T> subscriber);

    public final void subscribe(SafeObserver<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            t_2.a0(ex);

            // The error is reported to the RxJava global error handler before being rethrown, and
            // the wrapping NullPointerException keeps it as its cause.
            RxJavaPlugins.onError(ex);
            NullPointerException npe = new NullPointerException(
                    "Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }
}
