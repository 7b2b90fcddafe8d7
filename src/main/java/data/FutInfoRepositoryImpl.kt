package data

import remote.FutInfoDataSource
import repository.FutInfoRepository

/** The futures info repository over its data source. */
class FutInfoRepositoryImpl(
    private val dataSource: FutInfoDataSource,
) : FutInfoRepository
