/*
 * Models glossary entries as a sealed hierarchy of terms, links, letter labels and two stateless
 * singleton objects.
 */
package app.glossary.model

import android.graphics.drawable.Drawable

sealed class GlossaryItem {

    data class Term(
        val term: String,
        val description: String,
        val topicLessonList: List<Link>,
        val isExpanded: Boolean
    ) : GlossaryItem()

    /**
     * The image may be left out because it defaults to null, while imageUrl must always be given;
     * parentTerm is nullable.
     */
    data class Link(
        val image: Drawable? = null,
        val imageUrl: String,
        val title: String,
        val subtitle: String,
        val actionLink: String,
        val parentTerm: String?
    ) : GlossaryItem()

    data class Label(val letter: String) : GlossaryItem()

    object Divider2 : GlossaryItem()

    object Empty : GlossaryItem()
}
