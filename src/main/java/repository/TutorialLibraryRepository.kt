package repository

import app.banner2.LibraryModel

/**
 * The tutorials library: its title and its groups of items and banners.
 */
interface TutorialLibraryRepository {
    suspend fun getLibrary(): LibraryModel
}
