/*
 * Keeps the avatar image location in AvatarStorage and publishes it as a replayed flow of Uri
 * values. Construction emits the stored value. handleDeeplink swaps in a new local file that
 * exists and emits it. awaitReady deletes the current file and emits null.
 */
package inv.feature.profile.impl.data.repository

import android.net.Uri
import androidx.core.net.toFile
import app.coroutines.DispatcherProvider
import app.profile.DeeplinkRepository
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import profile.api.AvatarStorage
import androidx.activity.s_2

internal class AvatarRepositoryImpl(
    private val storage: AvatarStorage,
    private val dispatchers: DispatcherProvider
) : DeeplinkRepository{

    private val avatarUpdates = MutableSharedFlow<Uri?>(replay = 1)
    private val avatarFlow = avatarUpdates.asSharedFlow()

    init {
        // An empty stored string counts as no avatar, so null is emitted.
        avatarUpdates.tryEmit(storage.avatarUri?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) })
    }

    override fun observeDeeplinks(): SharedFlow<Uri?> {
        return avatarFlow
    }

    override suspend fun handleDeeplink(uri: Uri) {
        withContext(dispatchers.ioDispatcher) {
            // A non-file URI or a missing file makes the block fail, so nothing is emitted.
            runCatching {
                val file = uri.toFile()
                if (!file.exists())
                    throw FileNotFoundException()

                // Must run before the assignment below, because it deletes whatever file storage
                // currently points to.
                deleteAvatarFile()

                storage.avatarUri = uri.toString()

                uri
            }.onSuccess {
                avatarUpdates.tryEmit(it)
            }
        }
    }

    override suspend fun awaitReady() {
        withContext(dispatchers.ioDispatcher) {
            runCatching {
                deleteAvatarFile()

                storage.avatarUri = null
            }.onSuccess {
                avatarUpdates.tryEmit(null)
            }
        }
    }

    // Removes the file behind the currently stored avatar, if any
    private fun deleteAvatarFile() {
        // An empty or absent stored value means there is nothing to delete.
        storage.avatarUri?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it).toFile() }?.let { file ->
            if (file.exists())
                file.delete()
        }
    }
}
