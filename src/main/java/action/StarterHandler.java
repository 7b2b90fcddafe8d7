/*
 * Contract for acting on a Starter.Model and querying whether starting has happened.
 */
package action;

import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter;

public interface StarterHandler {
    void handle(Starter.Model model);

    boolean isStarted();
}
