package authcontract

/**
 * The auth library's contract type: AuthLibraryImpl binds its one AuthInteractorImpl under it
 * beside AuthInteractor. No caller reads a member through it.
 */
interface AuthContract
