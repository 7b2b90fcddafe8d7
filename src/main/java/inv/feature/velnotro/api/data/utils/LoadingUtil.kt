package inv.feature.velnotro.api.data.utils

/** LoadingUtil under the name that the first commit's imports give it. */
typealias LoadingUtil = inv.feature.corpactions.api.data.utils.LoadingUtil
