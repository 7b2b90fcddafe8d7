/*
 * A term with its description and the topic links tied to it.
 */
package terms.model

data class TermModel(
    val term: String,
    val description: String,
    val topicLinks: List<LinkModel>
)
