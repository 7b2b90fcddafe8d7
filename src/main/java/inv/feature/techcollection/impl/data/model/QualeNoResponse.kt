package inv.feature.techcollection.impl.data.model

/** QualeNoResponse under the name that the first commit's imports give it. */
typealias QualeNoResponse = inv.feature.qualeno.impl.data.model.QualeNoResponse
