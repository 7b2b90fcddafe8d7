/*
 * Shows the outcome of a transfer or withdrawal operation. Screen data comes from the fragment
 * arguments, and its type chooses the mapper that builds a header and detail rows. The header and
 * list are then filled, the portfolio button is wired, and back is routed to closing the screen.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperationresult

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.bundle.BundleCompat
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import app.feature.DependencyProvider
import app.briritia.result.OperationResultDependencies
import app.briritia.result.OperationResultSource
import app.briritia.result.TransferResultMapper
import app.briritia.result.WithdrawalResultMapper
import featurescope.NonTradeScope
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.nontrade.api.presentation.model.OperationResultType
import inv.feature.nontrade.impl.databinding.FmtNewOperationResultBinding
import inv.feature.nontrade.impl.presentation.fragment.newoperationresult.cell.OperationResultBannerCell
import inv.feature.nontrade.impl.presentation.fragment.newoperationresult.cell.OperationResultDetailCell
import inv.feature.nontrade.impl.presentation.fragment.newoperationresult.cell.OperationResultTitleCell
import inv.feature.nontrade.impl.presentation.navigation.NewOperationResultScreen
import inv.requkler.CellAdapter
import navigation.closeScreen
import navigation.openStackWithRoot
import ru.melrano.investor.R
import ui.common.ThemeAttrs

internal class NewOperationResultFragment :
    BaseScopeFragment(R.layout.fmt_new_operation_result),
    DependencyProvider {

    override val dependencies: List<NonTradeScope> = listOf(NonTradeScope)


    private val binding by ViewBindingDelegate(FmtNewOperationResultBinding::bind)

    /**
     * Reads the screen under the "convey_screen" key on first access. A missing argument throws
     * IllegalArgumentException. Because the value is read as NewOperationResultScreen, the casts
     * below succeed.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {

        val args = requireArguments()

        BundleCompat.getParcelableCompat<NewOperationResultScreen>(
            args,
            "convey_screen",
            NewOperationResultScreen::class.java
        ) ?: throw IllegalArgumentException("Required value was null.".toString())
    }


    /**
     * Resolved from the fragment's scope on first use. Its resources, tradingTimes, analytics and
     * holder members feed the mappers.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) {

        scope.get<OperationResultDependencies>(OperationResultDependencies::class, null, null)

    }

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again on
     * each view creation.
     */
    private val adapter: CellAdapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when below is an expression, so it compiles only while TRANSFER and WITHDRAWAL cover
        // every type. Adding a type needs a new branch here.
        val operationType: OperationResultType = (screenData as NewOperationResultScreen).data.type

        val resultSource: OperationResultSource = when (operationType) {
            OperationResultType.TRANSFER -> {
                // run makes the dependencies' members the receiver. The transfer mapper gets
                // analytics, while the withdrawal mapper gets holder.
                presenter.run {

                    TransferResultMapper(
                        resources,
                        tradingTimes,
                        analytics
                    )
                }
            }

            OperationResultType.WITHDRAWAL -> {
                presenter.run {
                    WithdrawalResultMapper(
                        resources,
                        tradingTimes,
                        holder,
                    )
                }
            }
        }

        binding.apply {
            // On a throttled click the result source is told whether the operation succeeded
            // before openStackWithRoot navigates away.
            ClickListeners.setThrottledClickListener(
                { resultSource.onPortfolioClick((screenData as NewOperationResultScreen).data.isSuccess); openStackWithRoot() },
                operationResultButton
            )

            operationResultList.adapter = adapter
        }

        // Built once per view creation from the screen data. It supplies the header, the optional
        // banner text and the detail rows used below.
        val result = resultSource.buildResult((screenData as NewOperationResultScreen).data)

        val header = result.header

        binding.operationResultHeader.apply {

            setCollapsingTitleText(header.title)

            setCollapsingBadgeText("")

            setBackgroundStyle(header.backgroundStyle, false)

            // The badge logo is set only when the header provides one.
            header.logo?.let { setLogoBadge(it) }

            val colorRequestBackground: Int =
                ThemeAttrs.resolveColor(R.attr.ds_backgroundSecondary4, requireContext())

            val logoView: DesignInstrumentLogoWithBadgeView = logo

            // The view is reset before the request icon is applied, so no earlier logo state
            // remains. This icon is used for both operation types.
            logoView.reset()

            logoView.setLogoResource(R.drawable.ic_64_request, colorRequestBackground, true)

            // No navigation icon is shown; back is handled by the callback registered below.
            setNavigationIcon(null)

            setCollapsingTopSubtitleText(header.subtitle)

            val colorSubtitleText: Int = ThemeAttrs.resolveColor(R.attr.ds_textSecondary, requireContext())

            setCollapsingTopSubtitleTextColor(colorSubtitleText)
        }

        // The list order is title cell, optional banner, then details. For example, no banner and
        // three details gives four cells.
        val resultDetailTitleCell = OperationResultTitleCell(
            getString(R.string.briritia_title_operation_result_detail_title)
        )

        // A banner cell exists only when the result carries ValteVio text; otherwise listOfNotNull
        // drops it.
        val resultValteVioCell = result.valteVio?.run(::OperationResultBannerCell)

        val resultDetailCells: List<OperationResultDetailCell> =
            result.resultDetails.map(::OperationResultDetailCell)


        adapter.updateSections(
            (listOfNotNull(resultDetailTitleCell, resultValteVioCell) + resultDetailCells),
            detectMoves = true
        )


        // Tied to the view lifecycle, so the callback goes away with the view and is registered
        // again on each view creation. Back closes this screen instead of using the default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@NewOperationResultFragment.closeScreen()
                }
            }
        )
    }
}
