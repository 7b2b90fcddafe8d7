package inv.feature.tutorials.api.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import databinding.TutorialBannerHolder
import app.imageloader.ImageLoaderHolder
import model.TutorialBannerData
import coil.request.ImageRequest
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * Ячейка для отображения баннера с информацией о туториале.
 *
 * @property banner Данные баннера.
 */
class TutorialBannerCell(
    private val banner: TutorialBannerData
) : BindableItem<TutorialBannerHolder>(0) {

    /** The banner's data, as the list that holds the cell reads it. */
    val viewData: TutorialBannerData get() = banner

    private val layoutId = R.layout.tutorial_banner

    /** Создает привязку представлений баннера туториала. */
    override fun createBinding(view: View): TutorialBannerHolder {
        // The layout root must be a CardView, or this cast throws ClassCastException before any
        // lookup.
        val card = view as CardView
        // Идентификатор последнего искомого представления, нужен для сообщения об ошибке
        var id = R.id.tutorialImage
        // Each lookup runs only after the previous view was found, so the thrown message names the
        // first missing ID.
        val image = ViewBindings.findChildViewById(view, R.id.tutorialImage) as AppCompatImageView?
        if (image != null) {
            id = R.id.tutorialSubtitle
            val subtitle = ViewBindings.findChildViewById(view, R.id.tutorialSubtitle) as TextView?
            if (subtitle != null) {
                id = R.id.tutorialTitle
                val title = ViewBindings.findChildViewById(view, R.id.tutorialTitle) as TextView?
                if (title != null) {
                    return TutorialBannerHolder(card, card, image, subtitle, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    /** Привязывает данные баннера к представлениям. */
    override fun bind2(binding: TutorialBannerHolder, position: Int) = with(binding) {
        title.text = banner.title
        subtitle.text = banner.description
        // A null color leaves the background set by the layout.
        banner.bgColor?.let {
            card.setCardBackgroundColor(it)
        }

        val loader = ImageLoaderHolder.getImageLoader(image.context)
        val builder = ImageRequest.Builder(image.context)
        builder.data(banner.mediaFileUrl)
        builder.target(image)
        loader.enqueue(builder.build())

        // Each bind replaces the listener, so a reused card reports only the current banner's click
        // to its list.
        card.setOnClickListener {
            onLegacyClick(it, null)
        }
    }
}
