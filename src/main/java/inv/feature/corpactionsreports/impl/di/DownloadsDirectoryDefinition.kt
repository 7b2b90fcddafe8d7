package inv.feature.corpactionsreports.impl.di

import android.os.Environment
import util.CommonUtils
import java.io.File
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadsDirectoryDefinition : Function2<Scope, ParametersHolder, File?> {
    override fun invoke(scope: Scope, params: ParametersHolder): File? {
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // result is a nullable File.
        return CommonUtils.resolveAndroidContext(scope).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    }
}
