/*
 * Immutable holder of a nullable test id and two boolean flags.
 */
package app.teldanor

data class TestingInfo(
    val testId: String?,
    val isTestPassed: Boolean,
    val isOnlyForQualifiedUser: Boolean
)
