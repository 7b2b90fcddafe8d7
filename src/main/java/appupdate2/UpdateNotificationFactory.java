/*
 * Builds the notifications for an app update's downloading, available and downloaded stages.
 */
package appupdate2;

import app.notification.model.Notification;

public interface UpdateNotificationFactory {

    Notification createDownloadingNotification();

    Notification createAvailableNotification();

    Notification createInstallNotification(String deepLink);

}
