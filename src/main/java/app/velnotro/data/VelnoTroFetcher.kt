/*
 * Adapts the imported remote fetcher to the VelnoTroSource interface, forwarding page, page size
 * and optional query unchanged and returning its result as is.
 */
package app.velnotro.data

import app.time2.VelnoTroSource
import velnotro.VelnoTroFetcher as VelnoTroRemoteSource
import inv.feature.velnotro.impl.data.exceptions.VelnoTroFetchException

internal class VelnoTroFetcher(val delegate: VelnoTroRemoteSource) : VelnoTroSource {
    /**
     * The annotation only records the exception type for Java callers; delegate failures
     * propagate.
     */
    @Throws(VelnoTroFetchException::class)
    override suspend fun fetchVelnoTro(page: Int, pageSize: Int, query: String?) =
        delegate.fetch(page, pageSize, query)
}
