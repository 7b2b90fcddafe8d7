/*
 * Holds the dependencies for the workflow widgets in volatile fields and builds two shared objects
 * from them lazily. The dependencies field must be set before either lazy property is first read,
 * otherwise checkNotNull throws IllegalStateException. A failed lazy initializer is retried on the
 * next read, and once an initializer succeeds its value is kept even if dependencies changes
 * later.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.dependencies

import app.money.speech.MoneySpeechFormatter
import appcontext.AppContextProvider
import app.widget.binding.ResourceTextProvider
import buttonwidget.WidgetViewHolderFactory
import app.portfolio.widget.WidgetFactoryProvider

object WorkflowWidgetsInternalApi {
    @JvmField
    @Volatile
    var dependencies: AppContextProvider? = null

    @JvmField
    @Volatile
    var extraDependencies: WidgetViewHolderFactory? = null

    val coreCellFactories by lazy {
        val deps = checkNotNull(dependencies) {
            "WorkflowInternalDependencies was not initialized!"
        }
        deps.appContext
        WidgetFactoryProvider()
    }

    val workflowAccessibilityHelper by lazy {
        val deps = checkNotNull(dependencies) {
            "WorkflowInternalDependencies was not initialized!"
        }
        val context = deps.appContext
        // The formatter is built over a text provider that is backed by the application context.
        val textProvider = ResourceTextProvider(context)
        MoneySpeechFormatter(textProvider)
    }
}
