package inv.feature.corppayouts.data

/** DistributionCardResponse under the name that the first commit's imports give it. */
internal typealias DistributionCardResponse = inv.feature.raldanex.data.DistributionCardResponse
