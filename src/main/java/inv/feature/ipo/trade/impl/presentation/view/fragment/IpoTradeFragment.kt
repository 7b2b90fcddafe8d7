/*
 * Shows the IPO trade screen as one RecyclerView that holds two headered sections, account and
 * trade. The screen object is read lazily from the arguments, and its ipoId is passed as the Koin
 * parameter of the view model. Three delegates are attached at construction and each receives the
 * fragment, which exposes binding, screenData and getSection to them. onViewCreated forces the
 * view model to be created, binds the adapter, registers the sections, pads the list for system
 * bars and keyboard, and drops input focus on outside taps.
 */
package inv.feature.ipo.trade.impl.presentation.view.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.os.BundleCompat
import app.cells.Cell
import app.cells.HeaderedItemList
import app.module.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.setTouchListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeScreen
import app.binding7.IpoTradeFragmentBinding
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeSectionType
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeAccountFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeHeaderFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeViewModel
import inv.requkler.CellAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import app.ui.scroll.RecyclerViewHelper
import app.clicks2.ViewBindingDelegate

/**
 * фрагмент ОФЕРТЫ ИПО.
 */
internal class IpoTradeFragment : BaseScopeFragment(R.layout.ipo_trade_fragment), DependencyProvider {

  internal val binding by ViewBindingDelegate(IpoTradeFragmentBinding::bind)
  internal val screenData = lazy(LazyThreadSafetyMode.NONE) {
    // requireNotNull throws if the arguments carry no parcelable under "convey_screen", so this
    // screen cannot open without its screen object.
    requireNotNull(BundleCompat.getParcelable(requireArguments(), "convey_screen", IpoTradeScreen::class.java))
  }

  private val viewModel by viewModel<IpoTradeViewModel> {
    // Reading ipoId here means screenData is first resolved when the view model is first accessed.
    parametersOf(screenData.value.ipoId)
  }

  private val adapter: CellAdapter = CellAdapter()

  /**
   * mapOf keeps insertion order, so the section list given to the adapter is always ACCOUNT, then
   * TRADE.
   */
  private val sections: Map<IpoTradeSectionType, Cell> = mapOf(
    IpoTradeSectionType.ACCOUNT to HeaderedItemList(),
    IpoTradeSectionType.TRADE to HeaderedItemList(),
  )
  /**
   * getValue throws for a type not in the map, and the unchecked cast fails only where the caller
   * uses the result as a C that is not HeaderedItemList.
   */
  @Suppress("UNCHECKED_CAST")
  fun <C : Cell> getSection(type: IpoTradeSectionType) = sections.getValue(type) as C

  override val dependencies = listOf(IpoTradeFeatureImpl)

  private val tradeDelegate = IpoTradeFragmentDelegate(this)

  init {
    // Runs during construction, so the delegates are attached before any lifecycle callback of
    // this fragment.
    attachDelegates(
      IpoTradeHeaderFragmentDelegate(this),
      IpoTradeAccountFragmentDelegate(this),
      tradeDelegate
    )
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // инициализирует viewModel
    viewModel

    with(binding.recyclerView) {
      adapter = this@IpoTradeFragment.adapter
    }
    RecyclerViewHelper.attachScrollListener(binding.recyclerView)

    adapter.replaceSections(sections.values.toList())

    // The union of system bars and keyboard gives the larger bottom inset, e.g. a 48px navigation
    // bar with a 300px keyboard yields 300px padding; the insets are returned unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
      binding.recyclerView.updatePadding(
        bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
      )
      insets
    }

    // скрывает клавиатуру при касании вне поля ввода
    setTouchListener { event ->
      if (event.action == MotionEvent.ACTION_DOWN) {
        // Only an EditText holding the activity's focus is handled, and other focused views are
        // left as they are.
        val view = requireActivity().currentFocus
        if (view is EditText) {
          val outRect = Rect()
          view.getGlobalVisibleRect(outRect)
          // Raw coordinates are screen-based, matching the global visible rect, e.g. a tap at
          // y=900 outside a field spanning 200..300 clears focus.
          if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            if (view.hasFocus()) {
              view.clearFocus()
              view.getContext()?.let { context ->
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
              }
            }
          }
        }

      }
    }

  }

}
