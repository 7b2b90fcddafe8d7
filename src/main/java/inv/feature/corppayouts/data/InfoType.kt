package inv.feature.corppayouts.data

/** InfoType under the name that the first commit's imports give it. */
typealias InfoType = inv.feature.raldanex.data.InfoType
