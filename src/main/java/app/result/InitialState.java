/*
 * Shared request state with no fields, used through its single static instance.
 */
package app.result;

public final class InitialState implements RequestState {
    public static final InitialState instance = new InitialState();
}
