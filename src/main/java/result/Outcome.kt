/*
 * Operation result: Success with an optional message, or Rejected with one.
 */
package result

sealed class Outcome {

    data class Success(
        val message: String? = null
    ) : Outcome()

    data class Rejected(
        val message: String
    ) : Outcome()
}
