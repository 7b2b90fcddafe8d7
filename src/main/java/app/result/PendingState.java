/*
 * Shared request state with no fields, used through its single static instance.
 */
package app.result;

public final class PendingState implements RequestState {
    public static final PendingState instance = new PendingState();
}
