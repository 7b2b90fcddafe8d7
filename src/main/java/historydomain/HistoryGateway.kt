package historydomain

/** HistoryGateway under the name that the first commit's imports give it. */
typealias HistoryGateway = gateway.HistoryGateway
