/*
 * Builds the operation screen's view binding from an inflated root view. It finds five child views
 * by ID, wraps the progress child in its own nested binding and casts the root to
 * ConstraintLayout. The object is itself a function from View to binding, so it can be passed
 * straight to a binding delegate, as OperationFragment does.
 */
package inv.feature.nontrade.impl.presentation.fragment.operation

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.FmtOperationBinding
import app.bindings.OperationProgressLayoutBinding as ProgressBinding
import inv.design.view.errors.DesignErrorWithButtonView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

// Looks up every required child view and fails on the first one that is missing.
internal object BindingFactory : (View) -> FmtOperationBinding {
    override fun invoke(rootView: View): FmtOperationBinding {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // that failed, and the error after the nested checks names that view.
        var id = R.id.operation_button
        val operationButton = ViewBindings.findChildViewById<View>(rootView, id) as AppCompatButton?
        if (operationButton != null) {
            id = R.id.operation_error
            val operationError = ViewBindings.findChildViewById<View>(rootView, id) as DesignErrorWithButtonView?
            if (operationError != null) {
                id = R.id.operation_list
                val operationList = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?
                if (operationList != null) {
                    id = R.id.operation_progress
                    val operationProgress = ViewBindings.findChildViewById<View>(rootView, id) as View?
                    if (operationProgress != null) {
                        // The progress child is wrapped in its own nested binding, so the outer
                        // binding exposes it as a binding rather than as a bare view.
                        val progressBinding = ProgressBinding.bind(operationProgress)
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(rootView, id) as Toolbar?
                        if (toolbar != null) {
                            return FmtOperationBinding(
                                rootView as ConstraintLayout,
                                operationButton,
                                operationError,
                                operationList,
                                progressBinding,
                                toolbar,
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the list is absent, id still
        // equals R.id.operation_list and that resource name goes into the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
