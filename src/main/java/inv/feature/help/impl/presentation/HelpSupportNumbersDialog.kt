/*
 * Bottom sheet with two support phone entries. Tapping either one sends its number string, read
 * from resources, to HelpAnalytics.onPhoneClick. HelpAnalytics is resolved lazily from the scope
 * built from HelpFeatureImpl.
 */
package inv.feature.help.impl.presentation

import app.accessibility3.ContentDescriptionDelegate
import help.analytics.HelpAnalytics
import android.os.Bundle
import android.view.View
import android.widget.Button
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.help.impl.databinding.HelpSupportNumbersDialogBinding
import inv.feature.help.impl.di.HelpFeatureImpl
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener as setClickListener

class HelpSupportNumbersDialog : BaseBottomSheetDialogScopeFragment(R.layout.help_support_numbers_dialog) {

  private val features = listOf(HelpFeatureImpl)

  override val dependencies get() = features

  private val viewModelLazy: Lazy<HelpAnalytics> = lazy(LazyThreadSafetyMode.NONE) {
    scope.get(HelpAnalytics::class, null, null)
  }

  // The binding is taken from the sheet's content view
  private val binding by ViewBindingDelegate { HelpSupportNumbersDialogBinding.bind(requireNotNull(contentView)) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both number strings are read with getString when a tap happens, not when the listeners are
    // attached.
    with(binding) {
      setClickListener({ onSberPhoneClick() }, phoneSber)
      ViewCompat.setAccessibilityDelegate(phoneSber, ContentDescriptionDelegate(Button::class.java.name))
      setClickListener({ viewModelLazy.value.onPhoneClick(getString(R.string.help_support_phone_abroad)) }, phoneAbroad)
      ViewCompat.setAccessibilityDelegate(phoneAbroad, ContentDescriptionDelegate(Button::class.java.name))
    }
  }

  /**
   * Only the first entry goes through a helper. Both paths end in the same onPhoneClick call, each
   * with its own resource string.
   */
  private fun onSberPhoneClick() {
    viewModelLazy.value.onPhoneClick(getString(R.string.help_support_phone_sber))
  }
}
