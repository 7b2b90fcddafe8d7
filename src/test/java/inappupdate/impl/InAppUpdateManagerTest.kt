/*
 * Runs InAppUpdateManager against fixed inputs: installed version 2.7.1, release 8.1.0 at SDK 27,
 * the in-app update toggle on, and proxies that answer true to every AppUpdateConfig call and null
 * to every analytics call. Each case builds an InAppUpdate with only the limits it needs and reads
 * updateResult or flexibleResult. The first test walks the order of the checks, and the second
 * checks how far behind the latest version the app may fall.
 */
package inappupdate.impl

import app.inappupdate.state.InAppUpdateState
import app.store.StorePackageInfo
import app.telemetry2.DeviceInfo2
import app.update.AppUpdateConfig
import app.version.AppVersion
import appupdate.InAppUpdateToggles
import inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import inv.feature.inappupdate.api.domain.model.InAppUpdate.Result
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Deciding the in-app update (job A4) for an installed 2.7.1 on Android 8.1 (SDK 27): the OS check
 * comes first, then the lowest allowed app version (blocks), then the recommended one (warns); the
 * latest version blocks from nine minor releases behind.
 */
class InAppUpdateManagerTest {

    @Test
    fun checksTheOsThenTheLowestAllowedThenTheRecommendedVersion() {
        // minOs 9.0 is above the device's 8.1.0, so OS_BLOCKED wins even though minApp 2.8.0 would
        // also block.
        assertEquals(Result.OS_BLOCKED, manager(update(minOs = "9.0", minApp = "2.8.0")).updateResult)
        assertEquals(Result.APP_BLOCKED, manager(update(minApp = "2.8.0", recommended = "2.9.0")).updateResult)
        // minApp 2.8.0 would block, but the update needs SDK 28 while the device has 27, so the
        // incompatible-update result is given instead of APP_BLOCKED.
        assertEquals(Result.OS_BLOCKED_INCOMPATIBLE_UPDATE, manager(update(minApp = "2.8.0", minSdk = 28)).updateResult)
        // 2.7.1 meets the minimum 2.7.0 but is below the recommended 2.7.2, so the result is only
        // a warning.
        assertEquals(Result.APP_WARNING, manager(update(minApp = "2.7.0", recommended = "2.7.2")).updateResult)
        // Equal versions pass each check: 8.1.0 meets minOs 8.0, and 2.7.1 equals both minApp and
        // recommended.
        assertEquals(Result.UP_TO_DATE, manager(update(minOs = "8.0", minApp = "2.7.1", recommended = "2.7.1")).updateResult)
    }

    @Test
    fun theLatestVersionBlocksFromNineMinorReleasesBehind() {
        // From minor 7 to minor 15 is eight releases, which is still a warning; 2.16.0 is nine
        // releases behind and blocks.
        assertEquals(Result.APP_WARNING, manager(update(latest = "2.15.0")).flexibleResult)
        assertEquals(Result.APP_BLOCKED, manager(update(latest = "2.16.0")).flexibleResult)
        // A higher major version blocks even though its minor number, 0, is below 7.
        assertEquals(Result.APP_BLOCKED, manager(update(latest = "3.0.0")).flexibleResult)
        // A latest version equal to the installed one leaves nothing to update.
        assertEquals(Result.UP_TO_DATE, manager(update(latest = "2.7.1")).flexibleResult)
    }

    /**
     * The InAppUpdate arguments as passed here are minApp, recommended, minOs, latest and minSdk,
     * then null.
     */
    private fun update(minOs: String? = null, minApp: String? = null, recommended: String? = null, latest: String? = null, minSdk: Int? = null) =
        InAppUpdate(minApp, recommended, minOs, latest, minSdk, null)

    /**
     * The state's other members are no-op stubs; its update field supplies the limits for each
     * case.
     */
    private fun manager(info: InAppUpdate) = InAppUpdateManager(
        object : InAppUpdateState {
            override suspend fun awaitInstall() = Unit
            override fun completeUpdate() = Unit
            override val events = emptyList<StorePackageInfo>()
            override val timestamp = 0L
            override var token: String? = null
            override val update = info
            override fun startUpdate() = Unit
        },
        AppVersion("2.7.1"),
        { true },
        object : DeviceInfo2 {
            override fun getRelease() = "8.1.0"
            override fun getSdkVersion() = 27
        },
        object : InAppUpdateToggles {
            override fun isInAppUpdateEnabled() = true
            override fun isTechnicalToggleEnabled() = false
        },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppUpdateConfig::class.java)) { _, _, _ -> true } as AppUpdateConfig,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InAppUpdateAnalytics::class.java)) { _, _, _ -> null } as InAppUpdateAnalytics,
    )
}
