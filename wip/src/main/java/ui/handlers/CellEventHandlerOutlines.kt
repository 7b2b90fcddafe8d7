package ui.handlers

import app.cells.BindableItem
import app.clicks2.ResourceText
import app.events.click.ClickEvent
import app.instrument.model2.TimeSpan
import velnotro.creation.state.CreationEffect
import inv.coreui.extensions.openInBrowserSafely
import inv.coreui.extensions.openUrlSafely
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationFragment
import inv.feature.corpactionsreports.impl.presentation.creation.cell.LetterCheckboxCell
import inv.feature.corpactionsreports.impl.presentation.creation.cell.ValueSelectorCell
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseDateParams
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant.All
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant.DepoSection
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell
import inv.feature.feed.composite.impl.presentation.renderer.InstrumentContentItemFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaErrorBannerSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import ru.pellalor.nova.core.utils.CharSequenceResProvider
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import v81.CellActionListener
import v81.CellEventArgs

/**
 * Moved unchanged out of CellEventHandler (ui/handlers/CellEventHandler.kt): kinds 0 to 4, since no
 * built or tab-root file constructs them; the nested adapter's else branch (a holder ref) stays. Each
 * goes back into CellEventHandler's when when its constructing screen comes in. Kind 4 (the daily
 * review cell's events) is back. Kind 1 (the bond placement details screen's PDF link) is back too
 * (session 23), since IboDetailsFragment compiles.
 */
class CellEventHandlerOutlines(
  private val target: Any,
  private val kind: Int,
) : CellActionListener {

  override fun onEvent(
    item: BindableItem<*>,
    event: String,
    args: CellEventArgs,
  ) {
    // Each kind expects its own target type. The target is cast with a plain as, so a kind paired
    // with the wrong target throws ClassCastException.
    when (kind) {
      2 -> {
        with (target as InstrumentContentItemFragmentDelegate) {
          // Item and event are not checked here. Only a first argument of type InstrumentClick
          // does anything.
          val instrumentClick = args.getOrNull(0) as? ClickEvent.InstrumentClick ?: return
          // The analytics call runs before the browser opens, using the instrument's isin and the
          // delegate's sectionModel.
          analytics.value.trackSectionAction(info = instrumentClick.isin, section = sectionModel)
          host.fragment().requireContext().openInBrowserSafely(instrumentClick.link)
        }
      }
      3 -> {
        with(target as IpoTradeOfertaErrorBannerSectionFragmentDelegate) {
          when (item) {
            is IpoTradeOfertaBannerCell -> {
              // The delegate's viewModel is cast to IpoTradeOfertaViewModel, so any other
              // ViewModel type throws.
              fragment.openUrlSafely((viewModel.value as IpoTradeOfertaViewModel).getOfertaUrl())
            }
          }
        }
      }
    }
  }
}
