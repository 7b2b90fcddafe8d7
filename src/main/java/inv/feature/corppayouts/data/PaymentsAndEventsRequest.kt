package inv.feature.corppayouts.data

/** PaymentsAndEventsRequest under the name that the first commit's imports give it. */
internal typealias PaymentsAndEventsRequest = inv.feature.raldanex.data.PaymentsAndEventsRequest
