package meltenor

/** AccountEntity under the name that the first commit's imports give it. */
typealias ParticipateAccount = app.velnotro.status.AccountEntity
