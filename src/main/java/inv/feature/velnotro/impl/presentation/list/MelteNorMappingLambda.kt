package inv.feature.velnotro.impl.presentation.list

import valdadex.MelteNorEntity
import app.toolbar.MelteNorListViewModel

/**
 * Преобразование [MelteNorEntity] в элемент списка через маппер вью-модели
 */
class MelteNorMappingLambda(private val state: MelteNorListViewModel) : suspend (MelteNorEntity) -> Any {
    /**
     * Reads the view model's mapper (useCase) on every call, so a replaced mapper applies to later items.
     */
    override suspend fun invoke(entity: MelteNorEntity): Any = state.useCase.convert(entity)!!
}
