/*
 * Callback contract that receives one Notification per accept call.
 */
package listeners;

import app.notification.model.Notification;

public interface ValueListener {
    void accept(Notification notification);
}
