/*
 * Schedules a one-time CleanCacheWorker through WorkManager, with WorkManagerInitializer
 * registered as its dependency. The request starts no sooner than twelve hours later and then also
 * needs the device to be idle. Network, battery, charging and storage set no condition.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import inv.library.cache.impl.workmanager.CleanCacheWorker
import java.util.concurrent.TimeUnit
import ru.melrano.sberinvestor.startup.base.TracedInitializer

class CleanCacheWorkerInitializer : TracedInitializer<Unit>() {

    init {
        initializerDependencies.add(WorkManagerInitializer::class)
    }

    override fun runScoped(context: Context) {
        val constrains = Constraints(
            requiredNetworkType = NetworkType.NOT_REQUIRED,
            requiresBatteryNotLow = false,
            requiresDeviceIdle = true,
            requiresCharging = false,
            requiresStorageNotLow = false
        )

        val cleanCacheWorkRequest = OneTimeWorkRequest.Builder(CleanCacheWorker::class.java)
            .setInitialDelay(12, TimeUnit.HOURS)
            .setConstraints(constrains)
            .build()

        val workManager = WorkManagerImpl.getInstance(context)

        // With KEEP, a CleanCachesWork that is still pending or running stays untouched and the
        // new request is dropped. So each launch does not push the twelve-hour delay further out.
        workManager.beginUniqueWork("CleanCachesWork", ExistingWorkPolicy.KEEP, listOf(cleanCacheWorkRequest))
            .enqueue()
    }
}
