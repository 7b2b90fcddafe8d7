package inv.feature.sbercmsservice.impl.domain.interactor

import app.contentapi.ContentByPlaceLoader
import app.contentapi.ContentSource
import app.contentapi.PlaceInfoSource
import app.stories.mapping.ItemMapper
import content.ContentItem
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.api.domain.models.content.ContentId

// класс интерактора для получения промодоков по месту размещения
internal class PromoCompoundInteractorImpl(
    private val contentByPlaceRepository: PlaceInfoSource,
    private val contentRepository: ContentSource,
    private val fallbackMapper: ItemMapper
) : ContentByPlaceLoader {

    // функция получения промодока
    override suspend fun loadContentByPlace(input: ContentByPlaceInput): ContentItem? { // возвращаем контент-итем
        val previewPlace = contentByPlaceRepository.loadPlaceInfo( // загружаем данные места размещения
            input.place,
            input.appVersion,
        )
        // Missing place info, missing items or all items opened end with null before any content
        // request.
        val preview = previewPlace?.items?.firstOrNull { !it.isOpened } ?: return null // извлекаем Preview-item промодока
        if (!input.forceByIdRequest) { // запрос по идентификатору не требуется
            if (!previewPlace.isSeparated) { // когда место не разделено
                return fallbackMapper.toItem(preview)  // транслируем preview в content-item
            } else if (preview.hasDoc != true) { // критерий отсутствие 'hasDoc'
                return fallbackMapper.toItem(preview)  // транслируем preview в content-item
            }
        }
        // Loaded content gets the same unopened filter. If every item is opened or none come back,
        // the result is null.
        return contentRepository.loadContentById(
            ContentId(
                campaignId = preview.campaignId,
                preview.templateId,
                input.isShared
            ),
            input.appVersion,
            false
        ).firstOrNull { !it.isOpened } // возвращаем объект промодока
    }
}
