/*
 * Shows or hides the service banner from each load result. On success it binds the content with a
 * new click listener.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import androidx.core.view.isVisible
import app.candle.TitleContent
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult

/**
 * FlowCollector for service banner LoadResult.
 */
internal class ServiceBannerStateCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<LoadResult<*>> {

    override suspend fun emit(value: LoadResult<*>) {
        if (value.isSuccess) {
            // A success must carry a TitleContent or the cast throws. TitleContent.Empty hides the
            // banner but still binds it.
            val content = value.value as TitleContent
            fragment.binding.serviceBanner.isVisible = content != TitleContent.Empty

            fragment.binding.serviceBanner.bind(
                contentType = content,
                click = ServiceBannerClickListener(fragment),
            )
        }

        if (value.value is LoadResult.Loading) {
            // GONE removes the banner from layout, unlike the additional title's INVISIBLE.
            fragment.binding.serviceBanner.visibility = View.GONE
        }

        if (value.value is LoadResult.Failure) {
            fragment.binding.serviceBanner.visibility = View.GONE
        }
    }
}
