package presentation

/** PercentFormatter under the name that the first commit's imports give it. */
typealias PercentFormatter = ibo.presentation.PercentFormatter
