package srp

import app.auth.srp.SrpAuthenticator

/**
 * Holds the SRP client of one sign-in exchange for the step that sends the client proof M.
 */
class CredentialStore(val srpClient: SrpAuthenticator)
