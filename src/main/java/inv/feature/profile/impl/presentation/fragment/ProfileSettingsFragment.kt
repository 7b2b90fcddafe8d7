/*
 * Drives the profile settings screen: a fingerprint checkbox, a change-PIN link and three theme
 * choices. At construction an auth delegate is picked from a flag and attached, and the banner
 * delegate follows in init. onViewCreated wires the listeners, tells the auth delegate the
 * entrance is ready, then observes the view model's theme to keep the chips in sync. Every theme
 * pick goes through applyThemeState, which logs analytics and then asks the view model for the new
 * theme.
 */
package inv.feature.profile.impl.presentation.fragment

import accessibility.HeadingAccessibilityDelegate
import app.profile.analytics.ProfileAnalytics
import android.app.Activity
import android.os.Bundle
import android.view.View
import auth.flags.AuthSettings
import androidx.core.view.ViewCompat
import databinding.ProfileSettingsFragmentBinding
import app.module.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.analytics.model.AnalyticsThemeState
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.delegate.ProfileSettingsBannerDelegate
import inv.feature.profile.impl.presentation.model.ThemeState
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import toolbars.findTitleView
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import profile.theme.ThemeViewModel

class ProfileSettingsFragment :
  ProfileAuthEntranceFragment(R.layout.profile_settings_fragment),
  DependencyProvider {

  /**
   * Holds one element and is returned unchanged by dependencies.
   */
  private val featureDependencies = listOf(ProfileFeatureImpl.INSTANCE)
  internal val binding: ProfileSettingsFragmentBinding by ViewBindingDelegate(ProfileSettingsFragmentBinding::bind)
  /**
   * The delegate is chosen once, when the fragment is built, from the auth flag. Both delegate
   * types must implement ProfileEntranceFragment.EntranceActions, because onViewCreated casts to
   * it.
   */
  @JvmField
  val authDelegate: FragmentDelegate<ProfileAuthEntranceFragment> =
    (if (lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthSettings>() }.value.isNewAuthEnabled()) {
      NewAuthProfileEntranceFragmentDelegate(this)
    } else {
      OldAuthProfileEntranceFragmentDelegate(this)
    }).also { attachDelegates(it) }
  private val bannerDelegate = ProfileSettingsBannerDelegate(this)
  private val viewModel by viewModel<ThemeViewModel>()
  /**
   * Starts true and turns false on the first setChecked call. While it is true, checkbox change
   * events are not passed to the auth delegate.
   */
  @JvmField
  var initialCheck = true
  /**
   * Resolved from scope on the first theme pick, not at construction.
   */
  private val themeAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<ProfileAnalytics>() }

  init {
    // Property initializers run before this block, so the auth delegate is attached before the
    // banner delegate.
    attachDelegates(bannerDelegate)
  }

  override val dependencies: List<ProfileFeatureImpl> get() = featureDependencies

  override fun setEnabled(enabled: Boolean) {
    binding.checkboxFingerprint.setEnable(enabled)
  }

  override fun setChecked(checked: Boolean) {
    // The flag is cleared only after setCheck. A change event raised during this call still sees
    // initialCheck as true.
    binding.checkboxFingerprint.setCheck(checked)
    initialCheck = false
  }

  fun applyThemeState(state: ThemeState) {
    // Analytics runs before setTheme. For example, picking ALWAYS_DARK logs THEME_DARK and then
    // sets ALWAYS_DARK. The when covers all three states.
    themeAnalytics.trackThemeSelectClick(
      when (state) {
        ThemeState.SYSTEM -> AnalyticsThemeState.THEME_SYSTEM
        ThemeState.ALWAYS_DARK -> AnalyticsThemeState.THEME_DARK
        ThemeState.ALWAYS_LIGHT -> AnalyticsThemeState.THEME_LIGHT
      }
    )
    viewModel.setTheme(state)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.apply {
      // Does nothing if the toolbar's context is not an Activity.
      setNavigationOnClickListener {
        (context as? Activity)?.onBackPressed()
      }

      findTitleView()?.apply {
        // Marks the toolbar title as a heading for accessibility services.
        ViewCompat.setAccessibilityDelegate(this, HeadingAccessibilityDelegate())
      }
    }

    binding.checkboxFingerprint.visibility = View.VISIBLE
    setThrottledClickListener({ openChangePin() }, binding.textChangePin)

    // Check changes are ignored until setChecked has run once, so only user toggles reach
    // the delegate's onCheckChanged.
    binding.checkboxFingerprint.setCheckChangeListener { _, checked ->
      if (initialCheck) return@setCheckChangeListener

      (authDelegate as ProfileEntranceFragment.EntranceActions).onCheckChanged(checked)
    }

    binding.lightThemeChip.setOnClickListener {
      applyThemeState(ThemeState.ALWAYS_LIGHT)
    }

    binding.darkThemeChip.setOnClickListener {
      applyThemeState(ThemeState.ALWAYS_DARK)
    }

    binding.systemThemeChip.setOnClickListener {
      applyThemeState(ThemeState.SYSTEM)
    }

    binding.lightThemeImage.setOnClickListener {
      // Unlike the chips, the images skip applyThemeState when their chip is already checked, so a
      // repeat tap logs nothing.
      if (!binding.lightThemeChip.isChecked) applyThemeState(ThemeState.ALWAYS_LIGHT)
    }

    binding.darkThemeImage.setOnClickListener {
      if (!binding.darkThemeChip.isChecked) applyThemeState(ThemeState.ALWAYS_DARK)
    }

    binding.systemThemeImage.setOnClickListener {
      if (!binding.systemThemeChip.isChecked) applyThemeState(ThemeState.SYSTEM)
    }

    (authDelegate as ProfileEntranceFragment.EntranceActions).onEntranceReady()

    // Registered last, after the delegate's onEntranceReady call. The observer is tied to the view
    // lifecycle, so it stops when the view is destroyed.
    observeStateTheme()
  }

  private fun observeStateTheme() {
    viewModel.theme.observe(viewLifecycleOwner) { state ->
      binding.lightThemeChip.setChecked(state == ThemeState.ALWAYS_LIGHT)
      binding.darkThemeChip.setChecked(state == ThemeState.ALWAYS_DARK)
      binding.systemThemeChip.setChecked(state == ThemeState.SYSTEM)
    }
  }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
