package resources

import android.content.Context
import android.content.res.Configuration

/**
 * The resources of the context that a theme provider was made with. refresh() takes a new
 * snapshot of that context's configuration (night mode, font scale), which the provider does
 * before each table it builds.
 */
class NzResources(private val context: Context) {

    var configuration: Configuration = Configuration(context.resources.configuration)
        private set

    fun refresh() {
        configuration = Configuration(context.resources.configuration)
    }
}
