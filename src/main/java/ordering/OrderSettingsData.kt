package ordering

/** PercentFormatter under the name that the first commit's imports give it. */
internal typealias OrderSettingsData = ibo.details.mapping.PercentFormatter
