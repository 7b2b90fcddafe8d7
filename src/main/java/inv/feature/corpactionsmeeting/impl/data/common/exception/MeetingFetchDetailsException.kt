/*
 * Internal exception whose message is exactly the given description string.
 */
package inv.feature.corpactionsmeeting.impl.data.common.exception

internal class MeetingFetchDetailsException(
    description: String,
) : Exception(description)
