package inv.feature.raldanex.data

/** Property under the name that the first commit's imports give it. */
typealias Property = inv.feature.corppayouts.data.Property
