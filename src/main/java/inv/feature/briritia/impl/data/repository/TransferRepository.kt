package inv.feature.briritia.impl.data.repository

/** TransferRepository under the name that the first commit's imports give it. */
typealias TransferRepository = inv.feature.nontrade.impl.data.repository.TransferRepository
