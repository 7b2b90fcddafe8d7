/*
 * Routes cell events from a list adapter to a screen or cell chosen by an integer kind. The
 * constructor stores an untyped target, and onEvent casts it to the type that kind expects. For
 * the report creation screen, the handler turns cell taps into CreationEffect events or report
 * copies sent through the fragment's viewModel. For the PDF link, it navigates to a viewer. Other
 * kinds hand the event on unchanged to another cell.
 */
package ui.handlers

import app.clicks2.ResourceText
import app.instrument.model2.TimeSpan
import velnotro.creation.state.CreationEffect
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
import inv.feature.market.main.composite.presentation.cell.dailyreview.DailyReviewCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.PdfLinkCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsFragment
import inv.pdf.viewer.presentation.navigation.PdfViewerScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import ru.pellalor.nova.core.utils.CharSequenceResProvider
import ru.melrano.investor.R
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs

/**
 * Forwards a nested adapter's cell events; [kind] picks the branch. Kind 0 (the report creation
 * screen's cells), kind 1 (the bond placement details screen's PDF link), kind 4 (the daily review cell's events) and the holder ref's else branch are here; kinds 2 and 3 wait, unchanged, in
 * wip/src/main/java/ui/handlers/CellEventHandlerOutlines.kt.
 */
class CellEventHandler(
  private val target: Any,
  private val kind: Int = -1,
) : CellActionListener {

  /**
   * A kind whose target is of the wrong class throws ClassCastException at the cast, before any
   * branch runs.
   */
  override fun onEvent(
    item: BindableItem<*>,
    event: String,
    args: CellEventArgs,
  ) {
    // With the default kind of -1, or any value other than 0, 1 or 4, the else branch runs and
    // expects a BindableItem.HolderRef target.
    when (kind) {
      0 -> {
        with(target as ReportCreationFragment) {
          // Cell types other than the three listed are ignored.
          when (item) {
            is ValueSelectorCell -> {
              with(viewModel) {
                val state = item.state
                // Branches are chosen by equals() against a freshly built CharSequenceResProvider
                // for each string resource, so a label that matches none of them does nothing.
                when (state.label) {
                  CharSequenceResProvider(R.string.reports_creation_broker_account_hint) -> {
                    // requireNotNull throws IllegalArgumentException when the viewModel has no
                    // report yet.
                    val depoAccounts = requireNotNull(report).summary.creationData.brokContractDepoAcc
                    sendEvent(
                      CreationEffect.ShowChooseAccountDialog(depoAccounts),
                    )
                  }
                  CharSequenceResProvider(R.string.reports_creation_instrument_title) -> {
                    sendEvent(CreationEffect.DismissEffect)
                  }
                  CharSequenceResProvider(R.string.reports_creation_depo_number_hint) -> {
                    // isSt gets the value of let, which is Unit whenever secInfos is non-null. It
                    // is null only when selectedDepoAcc, details or secInfos is null. An empty
                    // secInfos list therefore shows neither the dialog nor the snackbar.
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
                    // As above, isShown is null only when selectedSecInfo or depoSecs is null. An
                    // empty depoSecs list shows nothing.
                    val isShown = requireNotNull(report).summary.selectedSecInfo?.depoSecs?.let {
                      if (it.isNotEmpty()) {
                        val variants =
                          buildList<DepoSectionVariant> {
                            // All always comes first, then one DepoSection per entry. For example,
                            // sections a and b give [All, DepoSection(a), DepoSection(b)].
                            add(All)
                            addAll(it.map(::DepoSection))
                          }
                        sendEvent(
                          CreationEffect.ShowChooseDepoSectionDialog(variants),
                        )
                      }
                    }
                    if (isShown == null) {
                      // If a depo account is already chosen, the missing piece is the depo number,
                      // so the depo hint is shown. Otherwise the broker hint is shown.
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
                    // An interval that is not TimeSpan.Date2, or a null one, passes a null date,
                    // so the dialog opens with no preselection.
                    val interval = requireNotNull(report).summary.selectedInterval as? TimeSpan.Date2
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
                    // Only a TimeSpan.Period2 becomes a DatePeriod(start, end). Any other interval
                    // type yields a null selected period.
                    val interval2 = interval as? TimeSpan.Period2
                    val mode = ChoosePeriodParams.ChooseMode.CREATION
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
                // With a null report, closing the hint changes nothing.
                report?.let { report ->
                  updateReport(report.copy(isInstrumentHintClosed = true))
                }
              }
            }
            is LetterCheckboxCell -> {
              // Event names are matched as plain strings; any other event from this cell is
              // ignored.
              when (event) {
                "EMPTY_ADDRESS_ERROR" -> {
                  viewModel.analytics.postAddressError(viewModel.reportType)
                }
                "ADDRESS_NOT_INIT_ERROR" -> {
                  viewModel.sendEvent(
                    CreationEffect.ShowSnackbar(
                      ResourceText.ResIdText(R.string.reports_creation_choose_brok_hint),
                    )
                  )
                }
                "CHECK_CHANGED_SUCCESS" -> {
                  // A first argument that is not a Boolean makes res null, and the report stays
                  // unchanged.
                  val res = args[0] as? Boolean

                  res?.let {
                    with(viewModel) {
                      // The copy sets isLetterSelected and also sets isValidationActive to false,
                      // in a single updateReport call.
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
      1 -> {
        with (target as IboDetailsFragment) {
          // Events from cells other than PdfLinkCell end here.
          if (item !is PdfLinkCell) {
            return
          }
          when (event) {
            "CLICK" -> {
              // The URL must be the first argument and a String; otherwise the click is dropped
              // without navigating.
              val url = args.firstOrNull() as? String ?: return
              // The router is looked up through the fragment's parents, and the viewer screen is
              // pushed forward with the URL.
              findConveyRouterInParents().navigateForward(PdfViewerScreen(url))
            }
            else -> Unit
          }
        }
      }
      4 -> {
        with(target as DailyReviewCell) {
          // The item, event name and arguments go to the DailyReviewCell as they are.
          notifyEvent(item, event, args)
        }
      }
      else -> {
        with(target as BindableItem.HolderRef) {
          // When the holder has no cell attached, the event is dropped silently.
          holder.cell?.notifyEvent(item, event, args)
        }
      }
    }
  }
}
