package inv.feature.corppayouts.presentation.cells

/** BannerButtonCell under the name that the first commit's imports give it. */
internal typealias HintBannerCell = inv.feature.raldanex.presentation.cells.BannerButtonCell
