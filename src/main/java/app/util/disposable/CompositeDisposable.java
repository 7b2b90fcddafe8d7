/*
 * Tracks Disposables under a volatile disposed flag and a lock on this instance, creating the list
 * only on the first add. Each mutator reads disposed without the lock first and re-checks it
 * inside, so calls after disposal return quickly. dispose detaches the list under the lock and
 * disposes its items outside the lock.
 */
package app.util.disposable;

import androidx.activity.t_2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    public LinkedList<Disposable> disposables;

    public volatile boolean disposed;

    /**
     * A disposable offered after disposal is disposed at once and false is returned, so nothing
     * added late is left undisposed.
     */
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList<Disposable> disposables = this.disposables;
                    if (disposables == null) {
                        disposables = new LinkedList<>();
                        this.disposables = disposables;
                    }
                    disposables.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Null throws NullPointerException. A removed item is not disposed, and false is returned
        // after disposal or when the item is absent.
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList<Disposable> disposables = this.disposables;
            if (disposables == null || !disposables.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Each item is disposed even if earlier ones throw. Failures are gathered and rethrown
        // after the loop: a single one through ExceptionHelper.wrapOrThrow, several as one
        // CompositeException.
        for (Disposable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                t_2.a0(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
