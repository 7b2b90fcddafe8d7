/*
 * Shows the result of a stop-loss order in a dialog, driven by a
 * StoplossCompletionTradeDialogScreen read from the fragment arguments under the "convey_dialog"
 * key. onViewCreated branches once on the operation status. On success it fills the logo, the
 * title, a subtitle with a quantity phrase chosen by instrument type, and the price. Any other
 * status shows the rejection texts and hides the price. Every button only dismisses the dialog,
 * and the arguments must be set before the view is created because the screen is read lazily.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.bundle.BundleCompat
import coil.load
import inv.network.entity.enums.InstrumentType
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtStoplossCompletionDialogBinding
import ru.melrano.sberinvestor.market.models.presentation.trade.OperationStatus
import ru.melrano.sberinvestor.market.presentation.navigation.StoplossCompletionTradeDialogScreen
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import java.util.Currency

internal class StoplossCompletionTradeDialog :
    DialogFragment(R.layout.fmt_stoploss_completion_dialog) {

    /**
     * NONE mode skips locking, so this must be read from one thread; it is read only in
     * onViewCreated. requireNotNull throws at once if the arguments lack the parcel.
     */
    private val screen: StoplossCompletionTradeDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", StoplossCompletionTradeDialogScreen::class.java)
        )
    }
    private val binding by ViewBindingDelegate(FmtStoplossCompletionDialogBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The background is set before super inflates the layout. The safe calls skip this when
        // the fragment is not shown as a dialog and dialog is null.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_round_dialog)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setThrottledClickListener({
                dismiss()
            }, bClose)

            // Every status other than SUCCESS falls into the rejection branch below.
            if (screen.info.operationStatus == OperationStatus.SUCCESS) {
                ivLogo.load(R.drawable.ic_44_order_accepted)

                tvTitle.text = getString(R.string.stoploss_completion_success_title)
                tvSubtitle.text = getString(
                    R.string.stoploss_completion_success_subtitle,
                    when (screen.info.instrumentType) {
                        // STOCK and ETF share the stock plural. The count, converted to Int, both
                        // picks the plural form and fills the format, so a count of 5 yields the
                        // form for 5 with 5 inserted.
                        InstrumentType.STOCK,
                        InstrumentType.ETF -> "${
                            resources.getQuantityString(
                                R.plurals.stock_plural,
                                screen.info.count.toInt(),
                                screen.info.count.toInt()
                            )
                        }"

                        InstrumentType.BOND -> "${
                            resources.getQuantityString(
                                R.plurals.bond_plural,
                                screen.info.count.toInt(),
                                screen.info.count.toInt()
                            )
                        }"

                        // Currency amounts skip plurals and print the count as is with the symbol.
                        // Currency.getInstance throws IllegalArgumentException unless the code is
                        // a valid ISO 4217 code, and the symbol follows the default locale.
                        InstrumentType.CURRENCY -> {
                            val curr = Currency.getInstance(screen.info.currency).symbol

                            "${screen.info.count} $curr"
                        }

                        else -> "${
                            resources.getQuantityString(
                                R.plurals.paper_plural,
                                screen.info.count.toInt(),
                                screen.info.count.toInt()
                            )
                        }"
                    }
                )

                // The price is shown exactly as supplied, with no formatting here.
                tvPrice.text = screen.info.price
                bOneMore.text = getString(R.string.stoploss_completion_button_success_more)

                setThrottledClickListener({
                    dismiss()
                }, bOneMore)
            } else {
                ivLogo.load(R.drawable.ic_42_order_rejected)

                tvTitle.text = getString(R.string.stoploss_completion_error_title)
                tvSubtitle.text = getString(R.string.stoploss_completion_error_subtitle)
                // GONE rather than INVISIBLE, so the empty price row takes no space in the
                // rejection layout.
                tvPrice.visibility = View.GONE

                bOneMore.text = getString(R.string.stoploss_completion_button_error_more)
                setThrottledClickListener({
                    dismiss()
                }, bOneMore)
            }
        }
    }
}
