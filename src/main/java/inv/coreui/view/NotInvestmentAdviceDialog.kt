/*
 * Shows a bottom-sheet disclaimer whose HTML text comes from the "disclaimers" config entry, or an
 * error container when that entry is missing or empty. The HTML is parsed off the main thread, and
 * each of its links is swapped for a span that opens the URL from this fragment and draws without
 * an underline. The understood button closes the sheet, and the action button posts a fragment
 * result to the parent fragment manager.
 */
package inv.coreui.view

import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.set
import androidx.core.view.isVisible
import app.config.availability.AvailabilityProvider
import l51.ConfigLibraryModule as ScopeDependency
import androidx.core.text.HtmlCompat
import app.design.holders.FmtDisclaimerDialogBinding
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.text2.LinkTouchMethod
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import inv.coreui.fragment.close
import kotlinx.coroutines.launch

class NotInvestmentAdviceDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.fmt_disclaimer_dialog) {

    /**
     * The config library module is listed as a dependency so that the scope can supply
     * AvailabilityProvider below.
     */
    override val dependencies: List<ScopeDependency> = listOf(ScopeDependency)

    /**
     * Resolved from the scope on first access, with no locking, so reads are expected on one
     * thread.
     */
    private val contentStore by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AvailabilityProvider>(AvailabilityProvider::class, null, null)
    }

    // Разметка привязывается к contentView диалога
    private val binding by ViewBindingDelegate { FmtDisclaimerDialogBinding.bind(contentView) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "disclaimers" entry or "invest_idea" key gives an empty message, which selects
        // the error state below.
        val disclaimers = contentStore.content["disclaimers"]
        val message = disclaimers?.getString("invest_idea").orEmpty()
        // The coroutine captures this local binding rather than reading the delegate later.
        val binding = binding
        // Tied to the view lifecycle, so the parse is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.dataContainer.isVisible = message.isNotEmpty()
            binding.errorContainer.isVisible = message.isEmpty()
            // Only the HTML parse and span rewrite run on Default; the result is assigned back on
            // the launching dispatcher.
            binding.tvDisclaimer.text = withContext(Dispatchers.Default) {
                val spannedText = SpannableString.valueOf(HtmlCompat.fromHtml(message, 0, null, null))
                // Заменяем ссылки на спаны без подчеркивания, открывающие url из фрагмента
                spannedText.getSpans(0, spannedText.length, URLSpan::class.java).map { span ->
                    val start = spannedText.getSpanStart(span)
                    val end = spannedText.getSpanEnd(span)
                    val url = span.url
                    val spanUrl = object : URLSpan(url) {
                        override fun onClick(widget: View) {
                            openInBrowserFromFragment(this.url)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }
                    spannedText.removeSpan(span)
                    // The new span covers the same start and end as the removed one.
                    spannedText[start..end] = spanUrl
                }
                spannedText
            }
        }
        // Set at once, outside the coroutine, so links are tappable as soon as the text arrives.
        binding.tvDisclaimer.movementMethod = LinkTouchMethod
        ClickListeners.setThrottledClickListener({ close() }, binding.bDialogUnderstood)
        ClickListeners.setThrottledClickListener(
            {
                // Carries an empty bundle; the key alone tells the parent that the action was
                // tapped.
                parentFragmentManager.setFragmentResult(Params.KEY_INFO_ACTION_CLICK, Bundle.EMPTY)
            },
            binding.btnAction
        )
    }

    companion object {
        const val TAG = "NotInvestmentAdviceDialog"
    }

}
