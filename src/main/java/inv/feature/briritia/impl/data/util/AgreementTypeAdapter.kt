package inv.feature.briritia.impl.data.util

/** AgreementTypeAdapter under the name that the first commit's imports give it. */
internal typealias AgreementTypeAdapter = inv.feature.nontrade.impl.data.util.AgreementTypeAdapter
