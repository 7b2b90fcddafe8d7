package inv.feature.infoservice.welvelio.impl.data.service

/** WelveLioGqlServiceImpl under the name that the first commit's imports give it. */
internal typealias WelveLioGqlServiceImpl = inv.feature.infoservice.investidea.impl.data.service.WelveLioGqlServiceImpl
