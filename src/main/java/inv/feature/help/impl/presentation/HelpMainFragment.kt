/*
 * Shows the main help screen: a collapsing header with a carousel, a settings button and a search
 * field, above a recycler list. The two delegates are attached in the constructor and share one
 * story adapter. onViewCreated then wires the toolbar, header and recycler, and sends click and
 * shown events to HelpAnalytics. HelpAnalytics and HelpFeatureFlags are both looked up lazily from
 * the fragment scope. The header's collapse state decides whether the list carries its item
 * decoration.
 */
package inv.feature.help.impl.presentation

import app.accessibility3.ContentDescriptionDelegate
import app.accessibility3.SelectedStateDelegate
import help.analytics.HelpAnalytics
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.help.presentation.AppInfoItemDecoration
import help.flags.HelpFeatureFlags
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.CollapseState
import inv.feature.help.impl.databinding.HelpCarouselHeaderBinding
import inv.feature.help.impl.databinding.HelpFragmentMainBinding
import inv.feature.help.impl.di.HelpFeatureImpl
import inv.feature.help.impl.presentation.delegate.HelpContentDelegate
import inv.feature.help.impl.presentation.delegate.HelpStoryDelegate
import inv.feature.help.impl.presentation.navigation.HelpChatSettingsDialogScreen
import inv.requkler.CellAdapter
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import unnamed.findConveyRouterInParents
import unnamed.showDialog

class HelpMainFragment : BaseScopeFragment(R.layout.help_fragment_main) {

  private val features = listOf(HelpFeatureImpl)

  /**
   * The getter returns the same list instance on every read.
   */
  override val dependencies get() = features

  /**
   * Resolved from the scope on first use. NONE drops locking, so this relies on being read from
   * one thread; every read here happens in view callbacks.
   */
  private val viewModelLazy: Lazy<HelpAnalytics> = lazy(LazyThreadSafetyMode.NONE) {
    scope.get(HelpAnalytics::class, null, null)
  }

  private val binding by ViewBindingDelegate(HelpFragmentMainBinding::bind)

  // The carousel header is bound inside the collapsing nav bar
  private val headerBinding by ViewBindingDelegate {
    binding.header.bindContent(HelpCarouselHeaderBinding::bind)
  }

  private val adapter = CellAdapter()

  /**
   * Lazy because requireContext only succeeds once the fragment is attached. It must stay a single
   * object, because the collapse listener adds and removes this exact instance.
   */
  private val decorator by lazy(LazyThreadSafetyMode.NONE) { AppInfoItemDecoration(requireContext()) }

  private val settingsLazy: Lazy<HelpFeatureFlags> = lazy(LazyThreadSafetyMode.NONE) {
    scope.get(HelpFeatureFlags::class, null, null)
  }

  /**
   * Delegates are attached at construction, before any view exists. storyAdapter is a local, so
   * only the two delegates keep a reference to it.
   */
  init {
    // The story adapter is shared by both delegates
    val storyAdapter = CellAdapter()
    attachDelegates(
        HelpStoryDelegate(this, storyAdapter),
        HelpContentDelegate(this, adapter, storyAdapter)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.header.toolbar.title = getString(R.string.help_header)

    binding.recycler.setDetachableAdapter(adapter)

    ViewCompat.setAccessibilityDelegate(headerBinding.header, SelectedStateDelegate())
    //set custom menu item
    binding.header.toolbar.inflateMenu(R.menu.help_chat_settings_menu_item)
    // The menu item and the header settings button both report onChatSettingsClick and open the
    // chat settings dialog. Returning true marks the menu click as handled.
    binding.header.toolbar.setOnMenuItemClickListener {
      viewModelLazy.value.onSettingsClick()
      findConveyRouterInParents().showDialog(HelpChatSettingsDialogScreen)
      true
    }
    // Does the same as the menu handler, so both entry points report the same event and open the
    // same dialog.
    headerBinding.settings.setOnClickListener {
      viewModelLazy.value.onSettingsClick()
      findConveyRouterInParents().showDialog(HelpChatSettingsDialogScreen)
    }
    ViewCompat.setAccessibilityDelegate(headerBinding.settings, ContentDescriptionDelegate(Button::class.java.name))

    // Search is shown only when the redesign flag is on. Otherwise it is GONE and takes no layout
    // space.
    headerBinding.search.visibility = if (settingsLazy.value.isReDesignHelp()) View.VISIBLE else View.GONE

    // Losing focus sets shouldKeepToolbar on the header; gaining focus changes nothing.
    headerBinding.search.setOnQueryTextFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        binding.header.shouldKeepToolbar = true
      }
    }

    // COLLAPSED removes the decoration and any other state adds it. So expanding after a collapse
    // attaches it again.
    binding.header.setCollapseStateListener {
      when (it == CollapseState.COLLAPSED) {
        true -> binding.recycler.removeItemDecoration(decorator)
        else -> binding.recycler.addItemDecoration(decorator)
      }
    }

    // Sent at the end of every onViewCreated, so each time the view is recreated it is reported
    // again.
    viewModelLazy.value.onHelpShown()
  }
}
