package inv.feature.briritia.impl.data.util

/** LocalDateTimeAdapter under the name that the first commit's imports give it. */
internal typealias LocalDateTimeAdapter = inv.feature.nontrade.impl.data.util.LocalDateTimeAdapter
