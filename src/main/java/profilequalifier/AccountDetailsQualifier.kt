package profilequalifier

/**
 * Koin qualifier type of the profile feature's second ProfileRepository binding (the demo accounts
 * of the account details screens), as opposed to the unqualified one.
 */
object AccountDetailsQualifier
