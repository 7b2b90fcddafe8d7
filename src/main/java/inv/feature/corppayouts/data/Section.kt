package inv.feature.corppayouts.data

/** Section under the name that the first commit's imports give it. */
internal typealias Section = inv.feature.raldanex.data.Section
