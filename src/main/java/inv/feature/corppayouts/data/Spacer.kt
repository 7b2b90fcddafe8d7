package inv.feature.corppayouts.data

/** Spacer under the name that the first commit's imports give it. */
typealias Spacer = inv.feature.raldanex.data.Spacer
