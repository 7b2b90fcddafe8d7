package inv.feature.corppayouts.data

/** InfoSectionRequest under the name that the first commit's imports give it. */
internal typealias InfoSectionRequest = inv.feature.raldanex.data.InfoSectionRequest
