/*
 * Binds one "what to buy" card with its title, description, spoken header label, click action and
 * background image. The image is loaded with Coil unless its URL is already in the failed set
 * shared with the other cards, in which case the default drawable is set without a request. The
 * stored Disposable lets recycling and the error listener cancel the load.
 */
package inv.feature.recommendations.presentation.cell

import android.view.View
import ui.binding6.PromoCardBinding
import app.cells.BindableItem
import app.clicks2.ClickListeners
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.imageloader.ImageLoaderHolder
import logging.Logger2
import app.sollevel.SolleVelCarouselItemViewState as CarouselItemViewState
import ru.melrano.investor.R

/**
 * Карточка «Что купить»
 *
 * @property onClick callback клика
 * @property item модель данных элемента
 * @param failedUrls список url сломанных картинок
 */
internal class WhatToBuyCell(
    @JvmField
    val onClick: (CarouselItemViewState) -> Unit,
    @JvmField
    val item: CarouselItemViewState,
    private val failedUrls: MutableSet<String?>
) : BindableItem<PromoCardBinding>(0) {

    /** Джоба загрузки изображения */
    private var imageJob: Disposable? = null

    override fun getLayoutRes(): Int = R.layout.whattobuy_cell

    override fun createBinding(view: View): PromoCardBinding = PromoCardBinding.bind(view)

    private val context get() = getContext2()

    override fun bind2(viewHolder: PromoCardBinding, position: Int): Unit = viewHolder.run {
        title.text = item.name
        // The label joins the name and a localized suffix with nothing in between.
        header.contentDescription =
            "${item.name}${context.getString(R.string.recommendation_description)}"
        description.text = item.description

        val imgUrl = item.backgroundImageUrl
        // A URL added by any sibling's earlier failure goes straight to the default drawable, so
        // no network request is made.
        if (failedUrls.contains(imgUrl)) {
            backgroundImage.setImageDrawable(
                DrawableLoader.getDrawable(
                    context,
                    R.drawable.whattobuy_default
                )
            )
        } else {
            // One default drawable covers the loading, error and null-data states; Coil uses the
            // fallback when the data is null.
            val request = coil.request.ImageRequest.Builder(backgroundImage.context)
                .data(imgUrl)
                .target(backgroundImage)
                .listener(imageListener)
                .placeholder(R.drawable.whattobuy_default)
                .error(R.drawable.whattobuy_default)
                .fallback(R.drawable.whattobuy_default)
                .build()
            // Only the loading branch replaces imageJob, so the default-drawable branch keeps
            // whatever value it had before.
            imageJob =
                ImageLoaderHolder.getImageLoader(backgroundImage.context).enqueue(request)
        }

        ClickListeners.setThrottledClickListener({ onClick(item) }, card)
    }

    override fun onViewRecycled(viewHolder: PromoCardBinding) {
        // This cancels an unfinished load, so a late result cannot appear on the reused view.
        imageJob?.dispose()
    }

    override fun isSameItem(other: BindableItem<*>): Boolean = when {
        this === other -> true
        // Only the item decides identity after the classes match; the click callback is ignored.
        other.javaClass != this@WhatToBuyCell.javaClass -> false
        else -> with(other as WhatToBuyCell) {
            (this@WhatToBuyCell.item == other.item)
        }
    }

    /**
     * Лисенер для Coil колбэков загрузки изображения
     */
    private val imageListener = object : ImageRequest.Listener {
        override fun onError(request: ImageRequest, result: ErrorResult) {
            Logger2.root.debug("WhatToBuyCell: fail to load image - ${result.throwable.message}, url = \"${request.data}\"")
            // If the request data is not a String, null is added, and from then on any item with a
            // null URL takes the default-drawable branch.
            failedUrls.add(request.data as? String)
            imageJob?.dispose()
        }
    }
}
