package repository

import kotlinx.coroutines.flow.SharedFlow
import obbeBex.DetailEvent

/**
 * The margin trade detail: the socket's events and the screen's text config.
 */
interface DetailRepository {

    val configFlow: SharedFlow<DetailEvent>

    /** The detail config's texts by key; empty when none could be had. */
    suspend fun getConfigMap(): Map<String, String>
}
