/*
 * Supplies the app's own Downloads folder on external storage to the Koin graph as a nullable
 * File.
 */
package inv.feature.corpactionsreports.impl.di

import android.os.Environment
import org.koin.android.ext.koin.androidContext
import java.io.File
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadsDirectoryDefinition : Function2<Scope, ParametersHolder, File?> {
    override fun invoke(scope: Scope, params: ParametersHolder): File? {
        // getExternalFilesDir returns null when that storage is not available.
        return scope.androidContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    }
}
