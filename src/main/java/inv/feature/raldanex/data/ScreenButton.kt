package inv.feature.raldanex.data

/** ScreenButton under the name that the first commit's imports give it. */
typealias ScreenButton = inv.feature.corppayouts.data.ScreenButton
