package inv.feature.briritia.impl.data.model

/** Resp under the name that the first commit's imports give it. */
typealias Resp = inv.feature.nontrade.impl.data.model.Resp
