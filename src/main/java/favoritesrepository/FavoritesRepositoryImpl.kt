package favoritesrepository

import app.analytics11.InstrumentRepository
import favoritesstore.FavoritesStore

/** The favourites repository over the instrument repository and the favourites store. */
class FavoritesRepositoryImpl(
    private val instrumentRepository: InstrumentRepository,
    private val store: FavoritesStore,
) : FavoritesRepository
