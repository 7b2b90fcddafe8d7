/*
 * Exception whose message is the given description, thrown on failed corporate-action fetches.
 */
package inv.feature.corpactions.impl.data.exceptions

class VelnoTroFetchException(description: String) : Exception(description)
