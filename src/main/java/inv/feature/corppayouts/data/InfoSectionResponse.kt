package inv.feature.corppayouts.data

/** InfoSectionResponse under the name that the first commit's imports give it. */
internal typealias InfoSectionResponse = inv.feature.raldanex.data.InfoSectionResponse
