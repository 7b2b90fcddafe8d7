package profile

/**
 * Qualifier type of the storage library's second in-memory store (StorageLibraryImpl binds an
 * ApiClientConfig under it, beside the unqualified one), so profile data can be kept apart.
 */
interface ProfileConfig
