package numbers

/** DecimalUtils under the name that the first commit's imports give it. */
typealias DecimalUtils = decimals.DecimalUtils
