package app.result;

/**
 * The state of a request: not started, pending, or the query or mutation that is running.
 */
public interface RequestState {
}
