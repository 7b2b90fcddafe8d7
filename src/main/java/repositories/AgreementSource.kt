package repositories

/** AgreementSource under the name that the first commit's imports give it. */
typealias AgreementSource = chatpush.AgreementSource
