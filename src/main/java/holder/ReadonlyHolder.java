package holder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.SingleSubject;

/**
 * A field's read-only flag, set from the field when its presenter is made. Its binder maps the
 * flag to the view (read-only text or the input). A listener set with setListener gets the flag
 * as it stands and each later change; one added with observe only the later changes.
 */
public final class ReadonlyHolder extends Single<Boolean> {
    private final SingleSubject<Boolean> flag = SingleSubject.create();
    private final List<Consumer<? super Boolean>> listeners = new ArrayList<>();
    private Boolean readonly;

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
        flag.onSuccess(readonly);
        for (Consumer<? super Boolean> listener : new ArrayList<>(listeners)) {
            deliver(listener, readonly);
        }
    }

    /** The same as setReadonly, under the name that the quantity field's presenter calls. */
    public void setValue(boolean readonly) {
        setReadonly(readonly);
    }

    public void setListener(Consumer<? super Boolean> listener) {
        listeners.add(listener);
        if (readonly != null) {
            deliver(listener, readonly);
        }
    }

    public void observe(Consumer<? super Boolean> listener) {
        listeners.add(listener);
    }

    private static void deliver(Consumer<? super Boolean> listener, Boolean value) {
        try {
            listener.accept(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Boolean> observer) {
        flag.subscribe(observer);
    }
}
