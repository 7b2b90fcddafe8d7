package inv.feature.corppayouts.data

/** Button under the name that the first commit's imports give it. */
typealias Button = inv.feature.raldanex.data.Button
