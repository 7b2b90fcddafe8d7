/*
 * Lets the user pick the app theme from three radio options bound to the view model's theme. Each
 * emitted theme checks its matching radio button and then attaches a ThemeCheckListener that holds
 * this fragment. applyTheme is the path back from a selection: it reports the choice to analytics
 * and then passes it to the view model.
 */
package inv.feature.profile.impl.presentation.fragment

import app.profile.analytics.ProfileAnalytics
import android.os.Bundle
import android.view.View
import app.clicks2.ViewBindingDelegate
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.analytics.model.AnalyticsThemeState
import inv.feature.profile.impl.databinding.ProfileFragmentThemeBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.model.ThemeState
import profileui.ThemeCheckListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import profile.theme.ThemeViewModel

internal class ProfileThemeFragment : BaseScopeFragment(R.layout.profile_fragment_theme),
    DependencyProvider {

    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(ProfileFragmentThemeBinding::bind)

    private val viewModel: ThemeViewModel by viewModel()

    // Resolved from the fragment's scope on first use
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<ProfileAnalytics>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        viewModel.theme.observe(viewLifecycleOwner) { theme ->
            with(binding.checkableGroup) {
                // Any value other than the three known themes throws here.
                val checkableId = when (theme) {
                    ThemeState.ALWAYS_DARK -> R.id.radio_theme_dark
                    ThemeState.ALWAYS_LIGHT -> R.id.radio_theme_light
                    ThemeState.SYSTEM -> R.id.radio_theme_auto
                    else -> throw NoWhenBranchMatchedException()
                }
                // The radio button is checked before this emission's listener is attached. Each
                // emission installs a new ThemeCheckListener.
                setChecked(checkableId)
                setGroupOnCheckedChangeListener(ThemeCheckListener(this@ProfileThemeFragment))
            }
        }
    }

    // Reports the chosen theme to analytics and applies it
    fun applyTheme(theme: ThemeState) {
        // This when has no else branch, so adding a ThemeState constant stops compilation until it
        // is mapped here. The when at the top only throws at runtime.
        val analyticsState = when (theme) {
            ThemeState.SYSTEM -> AnalyticsThemeState.THEME_SYSTEM
            ThemeState.ALWAYS_DARK -> AnalyticsThemeState.THEME_DARK
            ThemeState.ALWAYS_LIGHT -> AnalyticsThemeState.THEME_LIGHT
        }
        // The analytics event is sent before the view model receives the new theme. The lazy
        // delegate uses NONE mode, so the first call must come from a single thread.
        analytics.trackThemeSelectClick(analyticsState)
        viewModel.setTheme(theme)
    }
}
