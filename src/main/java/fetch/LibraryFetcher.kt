package fetch

import app.banner2.LibraryModel
import repository.TutorialLibraryRepository

/**
 * Loads the tutorials library for its screen.
 */
interface LibraryFetcher {
    suspend operator fun invoke(): LibraryModel
}

/** Loads the library from [repository] (its cache, else the server). */
class LibraryFetcherImpl(private val repository: TutorialLibraryRepository) : LibraryFetcher {
    override suspend fun invoke(): LibraryModel = repository.getLibrary()
}
