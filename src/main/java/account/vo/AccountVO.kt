/*
 * Immutable account data with an optional second subtitle and a description flag.
 */
package account.vo

data class AccountVO(
    val id: String,

    val title: String,

    val subtitle: String,

    val subtitleSecond: String?,

    val description: Boolean

)
