package app.auth.token

/**
 * The auth API service on the api url (AuthLibraryImpl builds it with Retrofit beside TokenApi);
 * AuthRepository holds it and calls none of its endpoints yet.
 */
interface AuthApiService
