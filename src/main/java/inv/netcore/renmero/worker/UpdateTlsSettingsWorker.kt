package inv.netcore.renmero.worker

import android.content.Context
import androidx.annotation.Keep
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import inv.library.workmanager.core.ScopedWorker
import logging.Logger2
import network.FeatureDependencyNetwork
import renmero.settings.TlsSessionControl

@Keep
class UpdateTlsSettingsWorker(context: Context, params: WorkerParameters) :
    ScopedWorker(context, params) {

    override val dependencies = listOf(FeatureDependencyNetwork)

    private val updateTlsSettingsInteractor: TlsSessionControl by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(TlsSessionControl::class, null, null)
    }

    override suspend fun doWorkScoped(): ListenableWorker.Result {

        return updateTlsSettingsInteractor.stop().fold({
            ListenableWorker.Result.success()
        }, {
            Logger2.root.setTag(javaClass.simpleName)
            Logger2.root.errorThrowable(it)
            ListenableWorker.Result.failure()
        })
    }
}
