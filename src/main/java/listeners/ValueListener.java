package listeners;

import app.notification.model.NotificationItem;

/**
 * Callback that receives one notification item per call and returns nothing.
 */
public interface ValueListener {
    void accept(NotificationItem notification);
}
