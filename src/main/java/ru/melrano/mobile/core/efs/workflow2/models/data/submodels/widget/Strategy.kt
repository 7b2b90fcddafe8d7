package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable
import ru.melrano.mobile.core.efs.workflow2.models.data.PropertyEntity

/**
 * Класс сопоставления виджета и типа "шаблона" отрисовки.
 *
 */
data class Strategy(
    /**
     * Ссылка на другое поле текущей формы от которого зависит данный.
     */
    @get:JsonProperty("fieldLookupId")
    val fieldLookupId: String? = null,
    /**
     * Тип стратегии.
     */
    @get:JsonProperty("type")
    val strategyType: String? = null,
    /**
     * Свойства стратегии.
     */
    @get:JsonProperty("properties")
    @get:JsonDeserialize(contentAs = PropertyEntity::class)
    val properties: PropertyEntity? = null
) : Serializable
