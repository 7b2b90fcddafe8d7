/*
 * A single shared PrefetchHandle instance whose cancel call has no effect.
 */
package lazylayout;

public final class NoOpCancellable implements PrefetchRequestHolder.PrefetchHandle {
    public static final NoOpCancellable INSTANCE = new NoOpCancellable();

    @Override
    public final void cancel() {
    }
}
