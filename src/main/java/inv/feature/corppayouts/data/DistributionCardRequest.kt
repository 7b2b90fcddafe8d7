package inv.feature.corppayouts.data

/** DistributionCardRequest under the name that the first commit's imports give it. */
internal typealias DistributionCardRequest = inv.feature.raldanex.data.DistributionCardRequest
