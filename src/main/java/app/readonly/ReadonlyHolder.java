package app.readonly;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.SingleSubject;

/**
 * A form field presenter's read-only flag. The presenter sets it once, from the field, when it is
 * made; the field's view binder maps it to the view that the field gets (read-only text or an
 * editable field), and the presenter observes it to keep its own readonly flag.
 */
public final class ReadonlyHolder<T> extends Single<T> {

    private final SingleSubject<T> flag = SingleSubject.create();

    /** Only the first call counts: the flag is set once. */
    @SuppressWarnings("unchecked")
    public void setReadonly(boolean readonly) {
        flag.onSuccess((T) Boolean.valueOf(readonly));
    }

    /** {@link #setReadonly} under the name that the masked-text presenter calls. */
    public void update(boolean readonly) {
        setReadonly(readonly);
    }

    /** Hands the flag to consumer once it is set; dispose the result to stop. */
    public LambdaObserver<T> observe(Consumer<? super T> consumer) {
        LambdaObserver<T> observer = new LambdaObserver<>(consumer, Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        flag.toObservable().subscribe(observer);
        return observer;
    }

    /** {@link #observe} under the name that the month presenter calls (it keeps no handle). */
    public void setListener(Consumer<? super T> listener) {
        observe(listener);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        flag.subscribe(observer);
    }
}
