package inv.feature.velnotro.api.data.utils

import inv.feature.corpactions.api.data.utils.LoadingUtil

/**
 * The cached copy from [loadLocal] unless [forceRefresh] is set or nothing is cached; otherwise
 * [loadRemote]'s result, which [saveLocal] then keeps (LoadingUtil.loadDataCommon).
 */
suspend fun <T> loadDataCommon(
    forceRefresh: Boolean,
    loadRemote: suspend () -> T,
    loadLocal: suspend () -> T?,
    saveLocal: suspend (T) -> Unit,
): T = LoadingUtil.loadDataCommon(
    isForceUpdate = forceRefresh,
    fromCache = loadLocal,
    fromRemote = loadRemote,
    updateCache = saveLocal,
)
