package srp

import app.auth.srp.SrpAuthenticator

/**
 * Holds the SRP client of one sign-in exchange for the step that checks the server proof R.
 */
class SrpVerifier(val srpClient: SrpAuthenticator)
