package wiring;

/**
 * The state handler that the state machine factory is built with; it holds no state of its own.
 */
public final class StateHandler {
}
