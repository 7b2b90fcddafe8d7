/*
 * Declares a flow with a start method, plus a static factory that returns a SubFlowParams built
 * from two null arguments.
 */
package app.flow;

public interface StartableFlow {
    static SubFlowParams create() {
        return new SubFlowParams(null, null);
    }

    void start();
}
