package history

/** AgreementOption under the name that the first commit's imports give it. */
typealias HistoryFeatureApi = agreement.AgreementOption
