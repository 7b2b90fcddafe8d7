package appupdate2;

import app.notification.model.Notification2;

/**
 * Builds the update notifications for the downloading, available and ready-to-install states.
 */
public interface UpdateNotificationFactory {

    Notification2 createDownloadingNotification();

    Notification2 createAvailableNotification();

    Notification2 createInstallNotification(String deepLink);

}
