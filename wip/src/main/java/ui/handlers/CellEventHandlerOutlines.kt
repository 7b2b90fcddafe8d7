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
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.PdfLinkCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsFragment
import inv.feature.feed.composite.impl.presentation.renderer.InstrumentContentItemFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaErrorBannerSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import inv.feature.market.main.composite.presentation.cell.dailyreview.DailyReviewCell
import inv.pdf.viewer.presentation.navigation.PdfViewerScreen
import ru.pellalor.nova.core.utils.CharSequenceResProvider
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import v81.CellActionListener
import v81.CellEventArgs

/**
 * Moved unchanged out of CellEventHandler (ui/handlers/CellEventHandler.kt): kinds 0 to 4, since no
 * built or tab-root file constructs them; the nested adapter's else branch (a holder ref) stays. Each
 * goes back into CellEventHandler's when when its constructing screen comes in.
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
      1 -> {
        with (target as IboDetailsFragment) {
          // Only PdfLinkCell is handled here. Any other cell, and any event other than CLICK, is
          // ignored.
          if (item !is PdfLinkCell) {
            return
          }
          when (event) {
            "CLICK" -> {
              // The URL must be a String in the first argument. Anything else ends the handler
              // without navigating.
              val url = args.firstOrNull() as? String ?: return
              findConveyRouterInParents().navigateForward(PdfViewerScreen(url))
            }
            else -> Unit
          }
        }
      }
      0 -> {
        with(target as ReportCreationFragment) {
          when (item) {
            is ValueSelectorCell -> {
              with(viewModel) {
                val state = item.state
                // The branch is chosen by comparing the label with a fresh
                // CharSequenceResProvider, so it relies on that type's equals. A label not listed
                // here does nothing.
                when (state.label) {
                  CharSequenceResProvider(R.string.reports_creation_broker_account_hint) -> {
                    // requireNotNull throws IllegalArgumentException if the report is null when
                    // one of these cells is clicked.
                    val depoAccounts = requireNotNull(report).summary.creationData.accounts
                    sendEvent(
                      CreationEffect.ShowChooseAccountDialog(depoAccounts),
                    )
                  }
                  CharSequenceResProvider(R.string.reports_creation_instrument_title) -> {
                    sendEvent(CreationEffect.DismissEffect)
                  }
                  CharSequenceResProvider(R.string.reports_creation_depo_number_hint) -> {
                    // isSt is null only when selectedDepoAcc, its details or secInfos is null, and
                    // that case shows the choose-broker snackbar. An empty secInfos list gives
                    // Unit, so neither the dialog nor the snackbar appears.
                    var isSt = requireNotNull(report).summary.selectedDepoAcc?.details?.secInfos?.let {
                      if (it.isNotEmpty()) {
                        sendEvent(
                          CreationEffect.ShowChooseDepoNumberDialog(it),
                        )
                      }
                    }
                    if (isSt == null) {
                      sendEvent(
                        CreationEffect.ShowSnackbar(
                          ResourceText.ResIdText(R.string.reports_creation_choose_brok_hint),
                        ),
                      )
                    }
                  }
                  CharSequenceResProvider(R.string.reports_creation_depo_section_number_hint) -> {
                    // As above, a null chain shows the snackbar, while an empty depoSecs list
                    // shows nothing.
                    val isShown = requireNotNull(report).summary.selectedSecInfo?.depoSecs?.let {
                      if (it.isNotEmpty()) {
                        val variants =
                          buildList<DepoSectionVariant> {
                            // All always comes first. For example, two depo sections give three
                            // variants: All, then one DepoSection for each.
                            add(All)
                            addAll(it.map(::DepoSection))
                          }
                        sendEvent(
                          CreationEffect.ShowChooseDepoSectionDialog(variants),
                        )
                      }
                    }
                    if (isShown == null) {
                      // If a depo account is already chosen, the hint asks for a depo. Otherwise
                      // it asks for a broker account.
                      val errorHintRes =
                        if (requireNotNull(report).summary.selectedDepoAcc != null) {
                          R.string.reports_creation_choose_depo_hint
                        } else {
                          R.string.reports_creation_choose_brok_hint
                        }
                      sendEvent(
                        CreationEffect.ShowSnackbar(
                          ResourceText.ResIdText(errorHintRes),
                        ),
                      )
                    }
                  }
                  CharSequenceResProvider(R.string.reports_creation_date_hint) -> {
                    // A selected interval that is not a TimeSpan.Date gives a null selectedDate,
                    // so the calendar opens with nothing preselected.
                    val interval = requireNotNull(report).summary.selectedInterval as? TimeSpan.Date
                    sendEvent(
                      CreationEffect.ShowChooseDateDialog(
                        ChooseDateParams(
                          ReportType.minDate(reportType),
                          reportType,
                          interval?.date,
                          true,
                        )
                      )
                    )
                  }
                  CharSequenceResProvider(R.string.reports_creation_period_hint) -> {
                    val interval = requireNotNull(report).summary.selectedInterval
                    // A selected interval that is not a TimeSpan.Period gives a null
                    // selectedPeriod.
                    val interval2 = interval as? TimeSpan.Period
                    val mode = ChoosePeriodParams.ChooseMode.CREATION
                    // This local copy holds the same value as the viewModel property it shadows.
                    val reportType = reportType
                    val bounds = ReportType.minDate(reportType)
                    val interval3 = interval2
                    val selectedPeriod = if (interval3 == null) {
                      null
                    } else {
                      DatePeriod(interval3.start, interval3.end)
                    }
                    sendEvent(
                      CreationEffect.ShowChoosePeriodDialog(
                        ChoosePeriodParams(mode, reportType, bounds, selectedPeriod)
                      )
                    )
                  }
                }
              }
            }
            is MelteNorStatusHintCell -> {
              with(viewModel) {
                // Any event from this cell closes the hint. A null report leaves everything
                // unchanged.
                report?.let { report ->
                  updateReport(report.copy(isInstrumentHintClosed = true))
                }
              }
            }
            is LetterCheckboxCell -> {
              when (event) {
                "EMPTY_ADDRESS_ERROR" -> {
                  viewModel.analytics.onEmptyAddressError(viewModel.reportType)
                }
                "ADDRESS_NOT_INIT_ERROR" -> {
                  viewModel.sendEvent(
                    CreationEffect.ShowSnackbar(
                      ResourceText.ResIdText(R.string.reports_creation_choose_brok_hint),
                    )
                  )
                }
                "CHECK_CHANGED_SUCCESS" -> {
                  // A first argument that is not a Boolean is ignored.
                  val res = args[0] as? Boolean

                  res?.let {
                    with(viewModel) {
                      // Toggling the letter turns validation off until something turns it back on.
                      report?.let { report ->
                        updateReport(
                          report.copy(
                            summary = report.summary.copy(
                              isLetterSelected = res
                            ),
                            isValidationActive = false,
                          ),
                        )
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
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
      4 -> {
        with(target as DailyReviewCell) {
          // Item, event and args are passed to the DailyReviewCell unchanged.
          notifyEvent(item, event, args)
        }
      }
    }
  }
}
