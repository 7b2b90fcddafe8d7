/*
 * Full-screen error page that reads its title, subtitle and illustration from an
 * IboDetailsErrorScreen passed in the arguments. The views are filled in onViewCreated, which is
 * also where the screen is first pulled from the bundle, so the arguments must be set before the
 * view is created. Both the back icon and the retry button go back through the activity's back
 * dispatcher, so retrying means returning to the previous screen.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import di.meltenor.modules.MelteNorModule
import feature.DependencyProvider
import app.feature.FormatSettings
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.IboErrorFragmentLayoutBinding
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsErrorScreen
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

internal class IboDetailsErrorFragment(
    layoutRes: Int = R.layout.ibo_error_fragment_layout,
) : BaseScopeFragment(layoutRes), DependencyProvider, FormatSettings {

    override val dependencies = listOf(MelteNorModule)

    private val binding by ViewBindingDelegate(IboErrorFragmentLayoutBinding::bind)
    /**
     * If the "convey_screen" value is missing or has the wrong type, requireNotNull throws
     * IllegalArgumentException on first access. NONE skips locking, which holds here because the
     * value is read only in onViewCreated on the main thread.
     */
    private val screen: IboDetailsErrorScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", IboDetailsErrorScreen::class.java)
        )
    }

    /**
     * Number-format settings for this screen: grouping is on and every other option returns null.
     */
    override fun getShowCurrency(): Boolean? =
        null

    override fun isGroupingUsed(): Boolean =
        true

    override fun getTrimZeros(): Boolean? =
        null

    override fun getMaxDigits(): Int? =
        null

    override fun getDecimalDigits(): Int? =
        null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title, subtitle and image all come from the same screen object, so the first of
        // these calls triggers the lazy read from the arguments.
        binding.info.apply {
            setTitleText(screen.title)
            setSubtitleText(screen.subtitle)
            setIllustrationImage(screen.imageRes)
        }

        binding.backIcon.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.buttons.apply {
            setFirstButtonText(R.string.ibo_error_retry_button_text)
            setFirstButtonClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }

    companion object {
        /** The delegated properties: binding, screen, as the shared click listeners read them. */
        @JvmField
        val propertyDelegates: Array<KProperty<Any>> = arrayOf(IboDetailsErrorFragment::binding, IboDetailsErrorFragment::screen)
    }
}
