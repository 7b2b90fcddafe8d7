/*
 * Hands the Context given at construction to anything that needs an AppContextProvider.
 */
package inv.workflow.widgets.impl.internal

import android.content.Context
import appcontext.AppContextProvider

internal class WorkflowWidgetsInternalDependenciesImpl(
    private val appContext: Context
) : AppContextProvider {
    override fun getAppContext(): Context = appContext
}
