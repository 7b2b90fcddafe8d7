package ipo.model

/**
 * [body]: Тело заявки.
 * [error]: Присутствует, если не удалось получить данные по заявке.
 */
public data class IpoShowOrderNewModel (
    val body: IpoShowOrderBody?,
    val error: IpoShowOrderError?,
) {
    /**
     * Body and error may both be null, and two such models compare equal.
     */
    override fun equals(other: Any?): Boolean =
      this === other || other is IpoShowOrderNewModel && this.body == other.body && this.error == other.error

    /**
     * A null body or error contributes 0.
     */
    override fun hashCode(): Int {
        var result = body.hashCode()
        result = result * 31 + error.hashCode()
        return result
    }

    /**
     * The label reads IpoShowOrderNewModel.
     */
    override fun toString(): String =
      """IpoShowOrderNewModel(body=${body}, error=${error})"""
}
