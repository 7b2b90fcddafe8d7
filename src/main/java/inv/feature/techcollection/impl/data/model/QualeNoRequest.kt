package inv.feature.techcollection.impl.data.model

/** QualeNoRequest under the name that the first commit's imports give it. */
typealias QualeNoRequest = inv.feature.qualeno.impl.data.model.QualeNoRequest
