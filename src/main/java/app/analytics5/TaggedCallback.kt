package app.analytics5

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment
import app.workflow.WorkflowResult

/**
 * Serves several callback interfaces (the others wait in TaggedCallbackOutlines). Each override
 * casts arg and extra to the types it expects and throws ClassCastException on any other types.
 */
internal class TaggedCallback(
    private val kind: Int,
    private val arg: Any?,
    private val extra: Any?
) : FragmentResultListener {

    override fun onFragmentResult(str: String, bundle: Bundle) {
        when (kind) {
            // Kind 6 forwards the item; every other kind treats arg as a workflow request.
            else -> {
                val requestKey = arg as String
                val receiver = extra as WorkflowFragment
                // Results for any other request key are ignored.
                if (str == requestKey) {
                    receiver.viewModel.controller.actionsDelegate.onNewIntent(Intent().replaceExtras(bundle), str)
                    receiver.childFragmentManager.clearFragmentResultListener(str)
                }
            }
        }
    }

}
