/*
 * Dismissible whose dismiss ignores the call, so callers can dismiss without any effect.
 */
package efs.workflow;

import app.dismiss.Dismissible;

public final class NoOpDismissible implements Dismissible {
    @Override
    public final void dismiss() {
    }
}
