package inv.feature.raldanex.data

/** RealRaldaNexRepository under the name that the first commit's imports give it. */
internal typealias RealRaldaNexRepository = inv.feature.corppayouts.data.RealRaldaNexRepository
