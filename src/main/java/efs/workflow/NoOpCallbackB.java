package efs.workflow;

import actions.ActionsDelegate;

/**
 * The engine's default actions delegate: a response's actions are left to the screens, so nothing
 * runs here.
 */
public final class NoOpCallbackB implements ActionsDelegate {
    @Override
    public final void execute() {

    }
}
