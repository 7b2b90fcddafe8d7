package notification

/** Notification under the name that the first commit's imports give it. */
typealias Notification = app.notification.model.Notification
