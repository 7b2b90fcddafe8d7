package notificationfactory

/** NotificationFactory under the name that the first commit's imports give it. */
typealias NotificationFactory<T> = notifications.NotificationFactory<T>
