package places.scheme

import inv.network.entity.promo.PlacesEntity

/**
 * Хранение места с цветовой кодировкой
 *
 * @property places место
 * @property colorScheme цвет
 */
data class PlaceWithColorScheme(
    val places: PlacesEntity,
    val colorScheme: String
)
