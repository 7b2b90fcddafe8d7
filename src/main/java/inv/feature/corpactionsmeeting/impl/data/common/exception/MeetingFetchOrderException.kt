/*
 * Internal exception that passes its description straight through as the message.
 */
package inv.feature.corpactionsmeeting.impl.data.common.exception

internal class MeetingFetchOrderException(
    description: String,
) : Exception(description)
