package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class IpoDetailAttributes(
    // Валюта
    @JsonProperty("currency")
    val currency: String,

    // Дата и время окончания регистрации
    @JsonProperty("endRegistration")
    val registrationEnd: String,

    // Информирующий текст, время до окончания регистрации
    @JsonProperty("beforeEndRegistration")
    val timeLeft: String,

    // Минимальная цена
    @JsonProperty("pricePlaceMin")
    val minPrice: BigDecimal?,

    // Максимальная цена
    @JsonProperty("pricePlaceMax")
    val maxPrice: BigDecimal,

    // Текст tooltip к цене
    @JsonProperty("priceTooltip")
    val priceTooltip: String,

    // Минимальная сумма заявки
    @JsonProperty("minAmount")
    val minAmount: BigDecimal,

    // Дата и время окончания публичного предложения
    @JsonProperty("endOrderPlacement")
    val offeringEnd: String,

    // Описание
    @JsonProperty("description")
    val description: String,

    // Ссылка на аналитику
    @JsonProperty("urlAnalytics")
    val analyticsUrl: String?,

    // Описание компании
    @JsonProperty("aboutCompanyText")
    val companyInfo: String?,

    // Дисклеймер, заголовок
    @JsonProperty("disclaimerTitle")
    val disclaimerTitle: String,

    // Дисклеймер, текст
    @JsonProperty("disclaimerText")
    val disclaimerText: String,

    // Локап, текст
    @JsonProperty("lockupText")
    val lockupText: String?,

    // ID торговой системы
    @JsonProperty("tradeSystemId")
    val tradeSystemId: String,

    // ID секции торгов
    @JsonProperty("tradeSection")
    val tradeSection: Int,

    // Направление заявки
    @JsonProperty("direction")
    val direction: String,

    // Тип заявки
    @JsonProperty("orderType")
    val orderType: String,

    // Код класса бумаги
    @JsonProperty("classCode")
    val classCode: String,

    // Текст с информацией о комиссии
    @JsonProperty("commission")
    val commission: String,

    // Текст tooltip к комиссии
    @JsonProperty("commissionTooltip")
    val commissionTooltip: String?,

    // Признак необходимости квалификации
    @JsonProperty("qualifiedRequired")
    val isQualificationRequired: Boolean,

    // Массив ID тестов, которые необходимо пройти
    @JsonProperty("testsRequired")
    val requiredTests: List<Int>,

    // Текст с рисками
    @JsonProperty("textRisks")
    val textRisks: String?,

    // Ссылка на доки с рисками
    @JsonProperty("linkRisks")
    val linkRisks: String?
)
