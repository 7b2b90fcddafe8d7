/*
 * Names a company by id and name; data class equality compares both fields.
 */
package publication

data class PublicationCompany(
    val id: String,
    val name: String,
)
