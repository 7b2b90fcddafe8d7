/*
 * Groups the search letters, all terms and the default topic links into one content model.
 */
package terms.model

data class TermsContentModel (
    val searchLetters: List<Char>,
    val terms: List<TermModel>,
    val defaultTopics: List<LinkModel>
)
