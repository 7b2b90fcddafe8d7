package inv.feature.corppayouts.data

/** HintBanner under the name that the first commit's imports give it. */
typealias HintBanner = inv.feature.raldanex.data.HintBanner
