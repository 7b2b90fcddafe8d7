package inv.feature.briritia.impl.domain.loader

/** AgreementsLoader under the name that the first commit's imports give it. */
typealias AgreementsLoader = inv.feature.nontrade.impl.domain.loader.AgreementsLoader
