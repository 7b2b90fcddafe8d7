package inv.feature.corpactionsbuybacks.impl.data.exceptions

/**
 * Исключение, возникающее при неудачной попытке получения деталей корпоративного действия.
 *
 * @constructor Создает исключение с описанием ошибки.
 * @param description Подробное описание ошибки.
 */
internal class MelteNorFetchDetailsException(description: String) : Exception(description)
