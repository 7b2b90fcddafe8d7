package feature

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.instrument.player.MediaPlayerController
import org.koin.core.definition.Kind

/**
 * The api module of the media player library: the player controller that lessons and the audio
 * and video panels play through, a new one on each request.
 */
object MediaPlayerFeature : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, MediaPlayerController::class))
    }
}
