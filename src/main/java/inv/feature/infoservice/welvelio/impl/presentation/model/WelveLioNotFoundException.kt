/*
 * A plain unchecked exception with no message or cause.
 */
package inv.feature.infoservice.welvelio.impl.presentation.model

internal class WelveLioNotFoundException : RuntimeException()
