/*
 * Shows a title and a body text taken from the IpoAdditionalInfoScreen stored in the fragment
 * arguments, under a toolbar whose navigation button pops back. The screen is parsed lazily on
 * first use in onViewCreated. That read throws if the arguments, or the parcelable under the
 * expected key, are missing.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.info.impl.databinding.IpoAdditionalInfoFragmentBinding
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.info.impl.presentation.navigation.IpoAdditionalInfoScreen
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.currency3.UiHelpers

internal class IpoAdditionalInfoFragment :
    BaseScopeFragment(R.layout.ipo_additional_info_fragment), DependencyProvider {

    override val dependencies: List<IpoFeatureImpl> = listOf(IpoFeatureImpl)

    private val binding by ViewBindingDelegate(IpoAdditionalInfoFragmentBinding::bind)
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws IllegalStateException when there are no arguments;
        // requireNotNull throws IllegalArgumentException when nothing of this class is stored
        // under the key.
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_screen",
                IpoAdditionalInfoScreen::class.java
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { UiHelpers.popBack(this) }
        binding.title.text = screen.title
        binding.text.text = screen.text
    }
}
