/*
 * Single-method contract for sending a string event through whatever publisher implements it.
 */
package app.telemetry2;

public interface EventPublisherContract {

    void publish(String event);
}
