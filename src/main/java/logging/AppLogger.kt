package logging

/** The app's log under the name that the portfolio sections call. */
typealias AppLogger = Logger
