package app.util.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Container that lets single disposables be taken out again.
 */
public interface DisposableContainer {

    /**
     * Removes the given disposable if it is part of this container.
     * @param disposable the disposable to remove, not null
     * @return true if the disposable was removed
     */
    boolean remove(Disposable disposable);

}
