/*
 * Factory2 that builds RaldaNexErrorView for its fully qualified class name and passes in the
 * VelnoTroErrorBackHandler. Any other name returns null, so inflation falls back to the default.
 */
package app.views2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import analytics.events.VelnoTroErrorBackHandler
import inv.feature.raldanex.presentation.customview.RaldaNexErrorView

class RaldaNexErrorViewFactory(
    private val dependencies: VelnoTroErrorBackHandler,
): LayoutInflater.Factory2{

    /**
     * Delegates with a null parent, so both Factory2 entry points share one check.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return onCreateView(null, name, context, attrs)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {

        if(name == RaldaNexErrorView::class.java.name){
            return RaldaNexErrorView(context, attrs, dependencies)
        } else {
            return null
        }
    }

}
