package inv.network.apollo

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * The request metadata that every GraphQL request carries in its rq input: a fresh request id and
 * the time the request is made.
 */
object ApolloParam {
    /** A new random id for each request. */
    fun rqUid(): String = UUID.randomUUID().toString()

    /** The current time as an ISO-8601 date-time with its offset, e.g. 2024-05-01T10:15:30.123+03:00. */
    fun rsTm(): String = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
