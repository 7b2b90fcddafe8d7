/*
 * An anchor view provider that gives no anchor: it returns null for every view, including null.
 */
package inv.workflow.widgets.impl.reflector

import android.view.View
import workflow.view.AnchorViewProvider

class SnackBarWidgetAnchorProviderImpl:AnchorViewProvider {
    override fun provideAnchorView(view: View?): View? {
        return null
    }
}
