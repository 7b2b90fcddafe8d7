package termsconverter

import app.glossary.model.GlossaryItem
import f21.DeviceStorage
import terms.model.LinkModel
import terms.model.TermModel

/**
 * Lays out the whole dictionary: a letter label before the terms that start with it, a divider
 * between two letters' groups. Terms start collapsed.
 */
class TermConverter(private val storage: DeviceStorage) {

    fun convert(terms: List<TermModel>): List<GlossaryItem> {
        val items = ArrayList<GlossaryItem>()
        terms.groupBy { it.term.firstOrNull()?.uppercaseChar() }.forEach { (letter, group) ->
            if (items.isNotEmpty()) items.add(GlossaryItem.Divider2)
            if (letter != null) items.add(GlossaryItem.Label(letter.toString()))
            group.forEach { items.add(toTerm(it, storage)) }
        }
        return items
    }

    companion object {
        fun toTerm(term: TermModel, storage: DeviceStorage): GlossaryItem.Term = GlossaryItem.Term(
            term.term,
            term.description,
            term.topicLinks.map { toLink(it, storage) },
            false
        )

        /** The link's picture follows the theme in use. */
        fun toLink(link: LinkModel, storage: DeviceStorage): GlossaryItem.Link = GlossaryItem.Link(
            imageUrl = if (storage.isDarkTheme) link.imageDarkUrl else link.imageLightUrl,
            title = link.title,
            subtitle = link.subtitle,
            actionLink = link.actionLink,
            parentTerm = link.parentTerm
        )
    }
}
