/*
 * Converts a TermsBody into the terms screen model: a letter index, the term entries with their
 * previews, and the top previews. convert passes the work to toTermsScreen, which runs every
 * preview through toPreview.
 */
package app.terms

import converter.Converter
import inv.feature.tutorials.term.data.model.ContentPreview
import inv.feature.tutorials.term.data.model.TermsBody
import terms.model.LinkModel
import terms.model.TermModel
import terms.model.TermsContentModel

internal class TermsMapper(
) : Converter<TermsBody, TermsContentModel>() {

    override fun convert(value: TermsBody): TermsContentModel {
        return toTermsScreen(value)
    }

    companion object {
        /**
         * Index letters are the distinct uppercased first characters, in term order, and an empty
         * word makes first() throw. A null contentPreview gives an empty list, and top previews
         * carry no related term.
         */
        private fun toTermsScreen(
            termsBody: TermsBody
        ): TermsContentModel = TermsContentModel(
            termsBody.terms.map { it.word.first().uppercaseChar() }.distinct(),
            terms = termsBody.terms.map { termItem ->
                TermModel(
                    termItem.word,
                    description = termItem.definition,
                    termItem.contentPreview?.map { toPreview(it, termItem.word) } ?: emptyList()
                )
            },
            termsBody.topContentPreview.map { toPreview(it, null) }
        )

        /**
         * The link depends on the type: a LESSON with contentId 42 gets lessonId=42, a TOPIC gets
         * topicId=42, and any other type gets an empty string.
         */
        private fun toPreview(
            link: ContentPreview,
            relatedTerm: String?
        ) = LinkModel(
            link.mediaFileInfo.firstOrNull {
                // Takes the first light preview image, or an empty string if none matches.
                it.target == "PREVIEW" && it.fileType == "IMAGE" && it.theme == "LIGHT"
            }?.link ?: "",
            link.mediaFileInfo.firstOrNull {
                it.target == "PREVIEW" && it.fileType == "IMAGE" && it.theme == "DARK"
            }?.link ?: "",
            title = link.header,
            subtitle = link.subheader ?: "",
            when (link.type) {
                "LESSON" -> "brokerapp://tutorialsLesson?lessonId=${link.contentId}"
                "TOPIC" -> "brokerapp://tutorialDetail?topicId=${link.contentId}"
                else -> ""
            },
            relatedTerm
        )
    }
}
