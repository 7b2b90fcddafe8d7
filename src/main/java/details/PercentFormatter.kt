package details

/** PercentFormatter under the name that the first commit's imports give it. */
internal typealias PercentFormatter = ibo.details.mapping.PercentFormatter
