package inv.util.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Generic function to load data with local/remote fallback logic
 * @param forceRefresh Whether to force fetching from the remote source
 * @param remoteLoad Function to fetch data from the remote source
 * @param localLoad Function to load data from the local cache
 * @param isValid Function to check if the local data is valid and should be used
 * @return The first non-loading result of the data loading operation
 */
suspend fun <T> loadData(
    forceRefresh: Boolean,
    remoteLoad: suspend () -> InvestorResult<T>,
    localLoad: suspend () -> T?,
    isValid: (T) -> Boolean = { it != null },
    onSuccess: suspend (T) -> Unit,
): InvestorResult<T> {
    // Loading is dropped so the caller gets only the cached or remote outcome; if remoteLoad
    // itself returns Loading, nothing passes and INVALID_RESULT is returned.
    return loadDataFlow(forceRefresh, remoteLoad, localLoad, onSuccess, isValid)
        .filter { it !is InvestorResult.Loading }
        .firstOrNull() ?: InvestorResult.Error(CodeState.INVALID_RESULT)
}

fun <T> loadDataFlow(
    forceRefresh: Boolean,
    remoteLoad: suspend () -> InvestorResult<T>,
    localLoad: suspend () -> T?,
    onSuccess: suspend (T) -> Unit,
    isValid: (T) -> Boolean = { it != null }
): Flow<InvestorResult<T>> {
    // Cold flow: each collection reads the cache again and may call the remote again.
    return flow {
        // Try to get data from local source
        val localData = localLoad()

        // If we have valid local data and we're not forcing refresh, emit it and return
        if (!forceRefresh && localData != null && isValid(localData)) {
            emit(InvestorResult.Success(localData))
            // A valid cache ends the flow here, so neither remoteLoad nor onSuccess runs.
            return@flow
        }

        // Emit loading state with local data
        emit(InvestorResult.Loading(localData))

        // Try to get fresh data
        val remoteResult = remoteLoad()

        // Process successful result
        if (remoteResult is InvestorResult.Success) {
            // Runs before the emit, so if onSuccess throws, the flow fails without emitting the
            // remote result.
            onSuccess(remoteResult.data)
        }

        // Emit appropriate result based on operation outcome
        emit(remoteResult)
    }
}

/**
 * [loadDataFlow] with the stored data as the default: it is shown while [dataLoader] runs (or alone
 * unless [forceLoadNetwork]), and a loaded success is stored with [storeInStorage].
 */
fun <T> loadDataFlowWithDefaults(
    forceLoadNetwork: Boolean,
    dataLoader: suspend () -> InvestorResult<T>,
    getDefaultData: suspend () -> T?,
    storeInStorage: suspend (T) -> Unit,
): Flow<InvestorResult<T>> = loadDataFlow(forceLoadNetwork, dataLoader, getDefaultData, storeInStorage)

/**
 * Generic function to load list data with local/remote fallback logic
 * @param remoteLoad Function to fetch data from the remote source
 * @param localLoad Function to load data from the local cache
 * @return The first non-loading result of the data loading operation
 */
suspend fun <T> loadListData(
    remoteLoad: suspend () -> InvestorResult<List<T>>,
    localLoad: suspend () -> List<T>,
    onSuccess: suspend (List<T>) -> Unit,
    ): InvestorResult<List<T>> {
    return loadData(
        forceRefresh = false,
        remoteLoad = remoteLoad,
        localLoad = localLoad,
        isValid = { !it.isNullOrEmpty() },
        onSuccess = onSuccess,
    )
}

fun <T> loadListDataFlow(
    remoteLoad: suspend () -> InvestorResult<List<T>>,
    localLoad: suspend () -> List<T>,
    onSuccess: suspend (List<T>) -> Unit,
): Flow<InvestorResult<List<T>>> {
    return loadDataFlow(
        forceRefresh = false,
        remoteLoad = remoteLoad,
        localLoad = localLoad,
        isValid = { !it.isNullOrEmpty() },
        onSuccess = onSuccess,
    )
}
