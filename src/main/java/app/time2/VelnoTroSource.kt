package app.time2

import inv.feature.velnotro.impl.data.exceptions.VelnoTroFetchException
import valdadex.MelteNorEntity

fun interface VelnoTroSource {

    /**
     * The annotation declares VelnoTroFetchException to Java callers.
     */
    @Throws(VelnoTroFetchException::class)
    suspend fun fetchVelnoTro(offset: Int, limit: Int, query: String?): List<MelteNorEntity>
}
