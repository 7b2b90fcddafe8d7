/*
 * Wraps CreateOrderBinding.bind as a (View) -> CreateOrderBinding function object, so callers can
 * write HeaderViewBinder(view).
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates

import android.view.View
import app.ui.binding7.CreateOrderBinding

internal object HeaderViewBinder : (View) -> CreateOrderBinding {
    override fun invoke(view: View): CreateOrderBinding = CreateOrderBinding.bind(view)
}
