/*
 * A closed set of participation states, where only TestingRequired carries data, a test id.
 */
package teldanor

sealed class ParticipationStatus {
  object Available : ParticipationStatus()
  object Unavailable : ParticipationStatus()
  data class TestingRequired(val testId: String) : ParticipationStatus()
  object Completed : ParticipationStatus()
}
