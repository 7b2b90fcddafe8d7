/*
 * Screen with a toolbar back arrow, a fixed liability title and a body text taken from the
 * IboDetailsInfoScreen in its arguments. The screen object is read lazily from the "convey_screen"
 * argument the first time onViewCreated uses it, and the binding wraps the view inflated from
 * R.layout.ibo_info_fragment.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.IboInfoFragmentBinding
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsInfoScreen
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

internal class IboDetailsInfoFragment : BaseScopeFragment(R.layout.ibo_info_fragment), DependencyProvider {

    override val dependencies = listOf(DcmInitialInfoFeatureImpl)

    private val binding by ViewBindingDelegate(IboInfoFragmentBinding::bind)
    /**
     * Throws on first access when the argument is absent or has another type. The lazy value needs
     * no lock because it is read only from onViewCreated on the main thread.
     */
    private val screen: IboDetailsInfoScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", IboDetailsInfoScreen::class.java)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The title is resolved to a String first and then passed to setText, while the body text
        // below is assigned straight to the text property.
        binding.title.setText(getString(R.string.ibo_details_liability_title))

        binding.text.text = screen.infoText
    }

    companion object {
        /** The delegated properties: binding, screen, as the shared click listeners read them. */
        @JvmField
        val propertyDelegates: Array<KProperty<Any>> = arrayOf(IboDetailsInfoFragment::binding, IboDetailsInfoFragment::screen)
    }
}
