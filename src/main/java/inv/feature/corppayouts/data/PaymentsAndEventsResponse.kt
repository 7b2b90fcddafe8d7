package inv.feature.corppayouts.data

/** PaymentsAndEventsResponse under the name that the first commit's imports give it. */
internal typealias PaymentsAndEventsResponse = inv.feature.raldanex.data.PaymentsAndEventsResponse
