package results

/** ResultUtils under the name that the first commit's imports give it. */
typealias ResultUtils = inv.feature.infoservice.core.utils.ResultUtils
