/*
 * Declares a suspendable step that is told whether it runs last.
 */
package auth.crypto

interface CryptoStep {
    suspend fun run(lastStep: Boolean)
}
