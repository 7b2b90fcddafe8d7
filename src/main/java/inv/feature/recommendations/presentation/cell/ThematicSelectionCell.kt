/*
 * Binds one thematic-selection card: the title, the description, a spoken label on the header and
 * a background image loaded through Coil. A URL already in the failed set, which is shared with
 * sibling cards, gets the default drawable directly and no request is made. Otherwise the
 * request's Disposable is stored, so that onViewRecycled and the error listener can cancel it.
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
import app.sollevel.ThematicSelectionViewState
import ru.melrano.investor.R

/**
 * Карточка тематической подборки
 *
 * @property onClick callback клика
 * @property item модель данных элемента
 * @param failedUrls список url сломанных картинок
 */
internal class ThematicSelectionCell(
    @JvmField
    val onClick: (ThematicSelectionViewState) -> Unit,
    @JvmField
    val item: ThematicSelectionViewState,
    private val failedUrls: MutableSet<String?>
) : BindableItem<PromoCardBinding>(0) {

    /** Джоба загрузки изображения */
    private var imageJob: Disposable? = null

    override fun getLayoutRes(): Int = R.layout.whattobuy_cell

    override fun createBinding(view: View): PromoCardBinding = PromoCardBinding.bind(view)

    private val context get() = getContext2()

    override fun bind2(viewHolder: PromoCardBinding, position: Int): Unit = viewHolder.run {
        title.text = item.name
        header.contentDescription =
            "${item.name}${context.getString(R.string.recommendation_description)}"
        description.text = item.description

        val imgUrl = item.backgroundImageUrl
        // This check runs on every bind, so a URL that failed once is skipped by every later bind
        // of any card that shares the set.
        if (failedUrls.contains(imgUrl)) {
            backgroundImage.setImageDrawable(
                DrawableLoader.getDrawable(
                    context,
                    R.drawable.whattobuy_default
                )
            )
        } else {
            // The placeholder, error and fallback images are all the same default drawable; Coil
            // shows the fallback when the data is null, for example when an item has no URL.
            val request = coil.request.ImageRequest.Builder(backgroundImage.context)
                .data(imgUrl)
                .target(backgroundImage)
                .listener(imageListener)
                .placeholder(R.drawable.whattobuy_default)
                .error(R.drawable.whattobuy_default)
                .fallback(R.drawable.whattobuy_default)
                .build()
            // This is the one place imageJob is assigned; the failed-URL branch leaves any earlier
            // value in place.
            imageJob =
                ImageLoaderHolder.getImageLoader(backgroundImage.context).enqueue(request)
        }

        ClickListeners.setThrottledClickListener({ onClick(item) }, card)
    }

    override fun onViewRecycled(viewHolder: PromoCardBinding) {
        // Disposing stops a pending load from writing into an image view that is being reused for
        // another card.
        imageJob?.dispose()
    }

    override fun isSameItem(other: BindableItem<*>): Boolean = when {
        this === other -> true
        // Only the item decides identity; two cells with equal items and different click callbacks
        // count as the same.
        other.javaClass != this@ThematicSelectionCell.javaClass -> false
        else -> with(other as ThematicSelectionCell) {
            (this@ThematicSelectionCell.item == other.item)
        }
    }

    /**
     * Лисенер для Coil колбэков загрузки изображения
     */
    private val imageListener = object : ImageRequest.Listener {
        override fun onError(request: ImageRequest, result: ErrorResult) {
            Logger2.root.debug("ThematicSelectionCell: fail to load image - ${result.throwable.message}, url = \"${request.data}\"")
            // Data that is not a String is recorded as null, and null then matches any item whose
            // URL is null.
            failedUrls.add(request.data as? String)
            imageJob?.dispose()
        }
    }
}
