/*
 * Routes a cell event to a screen chosen by kind and casts target to the type that kind expects,
 * so a mismatched target throws ClassCastException. Kind 0 toggles account selection in a dialog's
 * view model. Kinds 2, 3 and 6 hand off to their screen or delegate. Any other kind is handled as
 * a favourites list click.
 */
package app.ui.bpi

import android.net.Uri
import androidx.activity.t_2
import app.cells.BindableItem
import app.cms.IndexCurrencyVO
import app.result2.LoadResult
import bpi.application.AccountVo
import deeplink2.DeepLinks
import content.ContentState
import app.analytics.events.MarketAnalytics
import portfolios.ReadyPortfoliosChecker
import unnamed.CommonUtils2
import cellactions.CellActionListener
import cellactions.CellEventArgs
import inv.coreui.extensions.openUrlSafely
import inv.feature.bpi.impl.presentation.cell.AccountCell
import inv.feature.bpi.impl.presentation.fragment.BpiChooseAccountDialog
import inv.feature.bpi.impl.presentation.viewmodel.BpiChooseAccountViewModel
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell
import inv.feature.feed.composite.impl.presentation.renderer.PublicationTitleFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaResultSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import inv.feature.market.main.composite.presentation.sections.currencies.CurrenciesFragmentDelegate
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.core.presentation.cell.ContentPreviewCell
import inv.feature.tutorials.core.presentation.cell.LessonProductButtonCell
import inv.feature.tutorials.impl.presentation.fragment.course.CourseListFragment
import inv.feature.tutorials.library.impl.presentation.fragment.FavoriteListFragment

/**
 * Moved unchanged out of ViewEventDispatcher (app/ui/bpi/ViewEventDispatcher.kt): kinds 0 to 6 but 1 (feed publication preview cell, back in), 4 (the
 * market currencies, back in) and 5, and the FavoriteListFragment else branch, since no built, tab-root or goal file constructs
 * them; the article screen's banner and product button clicks (kind 5) stay. Each goes back into
 * ViewEventDispatcher when its constructing screen comes in.
 */
class ViewEventDispatcherOutlines(val target: Any, val kind: Int) : CellActionListener {
    override fun onEvent(cell: BindableItem<*>, event: String, args: CellEventArgs) {
        when (kind) {
            0 -> {
                val dialog = target as BpiChooseAccountDialog
                // Acts only on an account_chosen_event from an AccountCell whose first argument is
                // an AccountVo. Anything else is ignored.
                if (cell is AccountCell && event == "account_chosen_event") {
                    val account = args.firstOrNull() as? AccountVo
                    if (account != null) {
                        val viewModel = dialog.viewModel.value as BpiChooseAccountViewModel
                        viewModel.selectedAccountId = account.id
                        // Choosing an already selected account clears the selection
                        val selected = !account.isSelected
                        val accountsState = viewModel.accounts
                        val data = accountsState.value.data
                        // The list can be rebuilt only from loaded data: a Loading value throws
                        // IllegalStateException, and a Failure rethrows its own exception.
                        if (data is LoadResult.Loading) {
                            throw IllegalStateException("Value is Loading")
                        }
                        if (data is LoadResult.Failure) {
                            throw data.exception
                        }
                        // Copies each account with the flag set only for the chosen one, so at
                        // most one stays selected. With A selected and B tapped, B becomes
                        // selected and A is cleared. Tapping the selected A instead clears both.
                        val items = (data as Collection<AccountVo>).toMutableList().map { item ->
                            AccountVo(item.agreementType, item.id, item.name, account == item && selected)
                        }
                        // The rebuilt list replaces the state value as a new LoadResult instead of
                        // editing the old list.
                        accountsState.value = LoadResult(items)
                    }
                }
            }
            2 -> {
                PublicationTitleFragmentDelegate.handleEvent(target as PublicationTitleFragmentDelegate, args)
            }
            3 -> {
                val delegate = target as IpoTradeOfertaResultSectionFragmentDelegate
                // Only a click from the banner cell opens the view model's offer URL, and events
                // from other cells do nothing.
                if (cell is IpoTradeOfertaBannerCell) {
                    val url = (delegate.viewModel.value as IpoTradeOfertaViewModel).ofertaUrl()
                    delegate.fragment.openUrlSafely(url)
                }
            }
            6 -> {
                CourseListFragment.handleCellClick(target as CourseListFragment, cell, event)
            }
            else -> {
                val fragment = target as FavoriteListFragment
                // Only a CLICK from a ContentPreviewCell whose content state is ContentState.Ready
                // goes on to openUrlSafely.
                if (event == "CLICK" && cell is ContentPreviewCell) {
                    val state = cell.content.state
                    if ((state as? ContentState.Ready) != null) {
                        fragment.openUrlSafely(null)
                    }
                }
            }
        }
    }
}
