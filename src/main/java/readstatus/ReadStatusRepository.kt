package readstatus

/** ReadStatusRepository under the name that the first commit's imports give it. */
typealias ReadStatusRepository = app.notifications.api.ReadStatusRepository
