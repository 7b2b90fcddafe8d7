/*
 * Wraps the path prefix that the clickstream tracker pushes as the client block.
 */
package app.coordinator.model

data class ClientBlockInfo(val pathPrefix: String)
