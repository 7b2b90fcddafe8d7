package rating

import app.help.GartaNorResult
import inappupdate.InAppUpdateState
import inv.feature.help.impl.domain.model.HelpRateDialogResultType
import java.util.concurrent.TimeUnit
import playback.api.PlayerHolder

/**
 * Decides which rate flow to show from the saved dialog result and its delays, and saves new
 * results. Asked from the app-about screen, the flow always goes to a store; elsewhere it waits out
 * the delay that the last result set.
 */
class RateDialogResults(
    private val results: PlayerHolder,
    private val stores: InAppUpdateState,
) {
    fun storeType(isOnboarding: Boolean): RateStoreType {
        val hasStore = stores.flexibleItems.isNotEmpty()
        val storeFlow = if (isOnboarding) RateStoreType.SUGGEST_RATE else RateStoreType.OPEN_STORE
        if (!isOnboarding) return if (hasStore) storeFlow else RateStoreType.DOWNLOAD_STORE
        val saved = results.player ?: return if (hasStore) storeFlow else RateStoreType.DOWNLOAD_STORE
        val config = results.controller
        val delayDays = when (saved.dialogResultType) {
            HelpRateDialogResultType.RATE -> config.cacheClear
            HelpRateDialogResultType.RATE_LATER -> when {
                saved.cancelCount <= 1 -> config.firstTimeLater
                saved.cancelCount == 2 -> config.secondTimeLater
                else -> config.thirdTimeLater
            }
            HelpRateDialogResultType.DOWNLOAD_DEFAULT_STORE_LATER -> config.ruStoreTimeLater
        }
        val elapsed = System.currentTimeMillis() - saved.rateDate
        if (elapsed < TimeUnit.DAYS.toMillis(delayDays.toLong())) return RateStoreType.NONE
        return if (hasStore) storeFlow else RateStoreType.DOWNLOAD_STORE
    }

    /**
     * Putting rating off again counts up; any other result starts the count anew.
     */
    fun saveResult(resultType: HelpRateDialogResultType) {
        val cancelCount = if (resultType == HelpRateDialogResultType.RATE_LATER) {
            maxOf(results.player?.cancelCount ?: 0, 0) + 1
        } else {
            0
        }
        results.player = GartaNorResult(System.currentTimeMillis(), resultType, cancelCount)
    }

    /**
     * The store offered when none is installed, as name to link.
     */
    fun defaultStore(): Pair<String, String> = results.controller.defaultStore
}
