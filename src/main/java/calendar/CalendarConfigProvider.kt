package calendar

/** CalendarConfigProvider under the name that the first commit's imports give it. */
typealias CalendarConfigProvider = trading.api.CalendarConfigProvider
