/*
 * Shows the bpi_fmt_promo layout and wires its one button to push the application screen onto the
 * parent router.
 */
package inv.feature.bpi.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import inv.feature.bpi.impl.presentation.navigation.BpiApplicationScreen
import navigation.navigateForward
import navigation.requireParentConveyRouter
import ru.melrano.investor.R
import kotlin.reflect.KProperty

/**
 * Presents BPI; its button opens the application form.
 */
class BpiPromoFragment : Fragment(R.layout.bpi_fmt_promo) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws IllegalArgumentException if the layout has no bpi_promo_button,
        // so a missing button fails when the view is created rather than on tap.
        ViewCompat.requireViewById<Button>(view, R.id.bpi_promo_button).setOnClickListener {
            requireParentConveyRouter().navigateForward(BpiApplicationScreen)
        }
    }

    /**
     * The array is empty, so anyone reading it finds no delegated property.
     */
    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = emptyArray()
    }
}
