/*
 * Shows an error screen whose title, subtitle and illustration all come from the
 * IboDetailsErrorScreen passed in through screenData. The back icon and the single retry-labelled
 * button both hand this fragment to onBackPressed, so neither one reloads anything. As a
 * FormatSettings it sets only grouping to true and returns null from every other getter.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments

import android.os.Bundle
import android.view.View
import di.meltenor.modules.MelteNorModule
import feature.DependencyProvider
import app.feature.FormatSettings
import inv.convey.screen.screenData
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboErrorFragmentLayoutBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsErrorScreen
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

/**
 * The layout is a constructor parameter, but the no-argument constructor below always supplies the
 * error layout.
 */
internal class IboDetailsErrorFragment(
    layoutRes: Int
) : BaseScopeFragment(
    layoutRes
), DependencyProvider, FormatSettings {

    /**
     * The no-argument constructor lets the fragment be created without arguments and still get its
     * layout.
     */
    constructor() : this(R.layout.legacy_ibo_error_fragment_layout)

    override val dependencies: List<MelteNorModule> = listOf(
        MelteNorModule
    )

    override fun getTrimZeros(): Boolean? =
        null

    /**
     * FragmentInsetsListener reads this as fitsSystemWindows (true); the null getters keep the
     * default bar colours and light-bar flags.
     */
    override fun isGroupingUsed(): Boolean =
        true

    override fun getShowCurrency(): Boolean? =
        null

    override fun getDecimalDigits(): Int? =
        null

    override fun getMaxDigits(): Int? =
        null

    /**
     * Binds to the fragment's view, so it is read only inside onViewCreated, after super has run.
     */
    private val binding by ViewBindingDelegate(LegacyIboErrorFragmentLayoutBinding::bind)

    /**
     * Gives the screen model whose text and image fill the info block below.
     */
    private val screen: IboDetailsErrorScreen by screenData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.info.apply {
            setTitleText(screen.title)
            setSubtitleText(screen.subtitle)
            setIllustrationImage(screen.imageRes)
        }

        binding.backIcon.setOnClickListener {
            onBackPressed(this)
        }

        // Although its text is the retry string, the first button does exactly what the back icon
        // does.
        binding.buttons.apply {
            setFirstButtonText(R.string.legacy_ibo_error_retry_button_text)
            setFirstButtonClickListener {
                onBackPressed(this@IboDetailsErrorFragment)
            }
        }
    }
}
