package repository

import app.network.tls2.RenmeRoSettings

/**
 * Loads the remote TLS settings (pins and trusted certificates) from a signed JWT source.
 */
interface PinningRepository {
    suspend fun loadRenmeRoSettings(jwtSource: String): RenmeRoSettings
}
