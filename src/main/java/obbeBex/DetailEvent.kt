package obbeBex

/**
 * One event of the margin trade detail socket, as ObbeBexDetailConverter maps it.
 */
sealed interface DetailEvent {

    sealed class Agreements : DetailEvent {

        /** No agreements received yet. */
        object Reset : Agreements()

        data class Loaded(
            val agreements: List<AgreementItem>,
            val surveyPassed: Boolean,
        ) : Agreements() {

            val hasItems: Boolean
                get() = agreements.isNotEmpty()
        }
    }

    /** The server answered with an error body, or with none of the expected parts. */
    data class Error(val code: String?, val title: String?, val text: String?) : DetailEvent

    /** The socket call failed. */
    data class Failure(val code: Int, val message: String) : DetailEvent
}
