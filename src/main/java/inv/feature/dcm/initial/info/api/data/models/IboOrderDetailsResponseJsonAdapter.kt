package inv.feature.dcm.initial.info.api.data.models

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Сгенерированный JSON-адаптер для класса данных [IboOrderDetailsResponse].
 *
 * Этот класс реализует [JsonAdapter] и отвечает за сериализацию и десериализацию [IboOrderDetailsResponse]
 * в JSON. Он использует [Moshi] для создания отдельных адаптеров для каждого поля.
 *
 * @param moshi Экземпляр [Moshi], используемый для создания адаптеров.
 */
class IboOrderDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IboOrderDetailsResponse>() {
    /**
     * Index 0 is body and 1 is error, matching the when branches in fromJson.
     */
    private val fieldOptions: JsonReader.Options = JsonReader.Options.of("body", "error")
    /**
     * Both fields are optional. Nothing is checked, so an absent key and a JSON null both give
     * null.
     */
    private val bodyAdapter: JsonAdapter<IboOrderDetailsBody?> =
        moshi.adapter(
            IboOrderDetailsBody::class.java,
            emptySet(),
            "body",
        )
    private val errorAdapter: JsonAdapter<IboOrderDetailsError?> =
        moshi.adapter(
            IboOrderDetailsError::class.java,
            emptySet(),
            "error",
        )

    /**
     * Десериализует JSON в объект [IboOrderDetailsResponse] с использованием [JsonReader].
     *
     * @param reader [JsonReader], содержащий JSON-данные.
     * @return Десериализованный объект [IboOrderDetailsResponse].
     */
    override fun fromJson(reader: JsonReader): IboOrderDetailsResponse {
        @Suppress("NAME_SHADOWING")
        var reader: JsonReader = reader
        reader.beginObject()

        var body: IboOrderDetailsBody? = null
        var error: IboOrderDetailsError? = null

        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                // A repeated key keeps its last value.
                0 -> body = bodyAdapter.fromJson(reader)
                1 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, whether the value is
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any combination is accepted, including both null or both set. This adapter does not
        // choose between body and error.
        return IboOrderDetailsResponse(body, error)
    }

    /**
     * Сериализует объект [IboOrderDetailsResponse] в JSON и записывает его в [writer].
     *
     * @param writer Писатель, в который будет записан JSON-вывод.
     * @param value Объект [IboOrderDetailsResponse] для сериализации.
     */
    override fun toJson(
        writer: JsonWriter,
        value: IboOrderDetailsResponse?,
    ) {
        @Suppress("NAME_SHADOWING")
        var writer: JsonWriter = writer
        var value__ = value
        // A null root value is refused. Wrap the adapter with nullSafe() to write one.
        if (value__ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val it = value__
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, it.body)
        writer.name("error")
        errorAdapter.toJson(writer, it.error)
        writer.endObject()
    }

    /**
     * Возвращает строковое представление адаптера.
     *
     * @return Описание сгенерированного адаптера.
     */
    override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(IboOrderDetailsResponse)")
}
