/*
 * A closed set of session states: Active and Idle are shared singletons, while each Failed
 * instance carries its own reason text.
 */
package app.state6;

public abstract class SessionState2 {
    public static final class Active extends SessionState2 {
        public static final Active INSTANCE = new Active();
    }

    public static final class Failed extends SessionState2 {
        public final String reason;

        public Failed(String reason) {
            this.reason = reason;
        }
    }

    public static final class Idle extends SessionState2 {
        public static final Idle INSTANCE = new Idle();
    }
}
