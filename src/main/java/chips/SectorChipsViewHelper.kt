package chips

/** ChipsViewHelper under the name that the first commit's imports give it. */
typealias SectorChipsViewHelper = chips.ChipsViewHelper
