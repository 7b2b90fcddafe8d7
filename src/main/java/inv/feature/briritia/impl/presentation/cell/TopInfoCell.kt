/*
 * Shows a list cell from the top-info layout whose close button runs the callback given at
 * construction.
 */
package inv.feature.briritia.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.bindings.CloseInfoBinding
import ru.melrano.investor.R

class TopInfoCell(@JvmField val closeListener: () -> Unit) : BindableItem<CloseInfoBinding>(0) {

    override fun getLayoutRes() = R.layout.view_top_info

    override fun createBinding(view: View) = CloseInfoBinding.bind(view)

    override fun bind2(binding: CloseInfoBinding, position: Int) {
        // The listener is set on every bind, so a reused view calls this cell's callback.
        binding.closeTopInfoBtn.setOnClickListener { closeListener() }
    }
}
