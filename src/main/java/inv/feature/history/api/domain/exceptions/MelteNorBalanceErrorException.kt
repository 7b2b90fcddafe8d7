/*
 * Plain exception whose only payload is the given description, used as its message.
 */
package inv.feature.history.api.domain.exceptions

class MelteNorBalanceErrorException(description: String): Exception(description)
