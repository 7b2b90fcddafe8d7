package inv.feature.bpi.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import ru.melrano.investor.R
import unnamed.CommonUtils2

/**
 * Shown once the BPI application is sent; its button leaves the flow back to the root screen.
 */
class BpiSuccessFragment : Fragment(R.layout.bpi_fmt_success) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<Button>(view, R.id.bpi_success_button).setOnClickListener {
            CommonUtils2.backToRoot(CommonUtils2.findConveyRouterInParents(this))
        }
    }
}
