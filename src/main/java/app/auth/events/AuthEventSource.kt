package app.auth.events

/**
 * The login feature's scoped source object that AuthAnalyticsTracker is built with; the tracker
 * keeps nothing from it.
 */
class AuthEventSource
