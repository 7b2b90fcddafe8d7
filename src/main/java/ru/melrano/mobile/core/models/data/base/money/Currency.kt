/*
 * Defines a fixed table of currencies, each carrying one or more letter codes, one or more numeric
 * codes, an optional display symbol and a flag for lookup by numeric code. Most entries go through
 * the single-code constructor, which wraps the codes into one-element lists, while RUB, PTR and
 * PDR pass lists directly. Derived properties take the first code of each list and choose a
 * fallback when no symbol is set. CurrencyParser builds its lowercase lookup maps by walking the
 * entries in declaration order, so when two entries share a key the later one replaces the
 * earlier. An entry with numericSupported = false is left out of the numeric map entirely.
 */
package ru.melrano.mobile.core.models.data.base.money

/**
 * Перечисление кодов валют по стандарту ISO 4217.
 */
@Suppress("UNUSED")
enum class Currency(
    val isoCodes: List<String>,
    val numericCodes: List<String>,
    val symbol: String,
    val numericSupported: Boolean = true,
) {
    /**
     * Each entry here calls the secondary constructor, so isoCodes and numericCodes hold exactly
     * one element and symbol defaults to an empty string; for ADP that makes displaySymbol the
     * generic sign "¤" and symbolOrIsoCode the letter code "ADP".
     */
    ADP(isoCode = "ADP", numericCode = "020"),
    AED(isoCode = "AED", numericCode = "784"),
    AFA(isoCode = "AFA", numericCode = "004"),
    AFN(isoCode = "AFN", numericCode = "971"),
    ALL(isoCode = "ALL", numericCode = "008"),
    AMD(isoCode = "AMD", numericCode = "051"),
    ANG(isoCode = "ANG", numericCode = "532"),
    AOA(isoCode = "AOA", numericCode = "973"),
    AON(isoCode = "AON", numericCode = "024"),
    ARS(isoCode = "ARS", numericCode = "032"),
    ATS(isoCode = "ATS", numericCode = "040"),
    AUD(isoCode = "AUD", numericCode = "036"),
    AWG(isoCode = "AWG", numericCode = "533"),
    AZM(isoCode = "AZM", numericCode = "031"),
    AZN(isoCode = "AZN", numericCode = "944"),
    BAM(isoCode = "BAM", numericCode = "977"),
    BBD(isoCode = "BBD", numericCode = "052"),
    BDT(isoCode = "BDT", numericCode = "050"),
    BEF(isoCode = "BEF", numericCode = "056"),
    BGL(isoCode = "BGL", numericCode = "100"),
    BGN(isoCode = "BGN", numericCode = "975"),
    BHD(isoCode = "BHD", numericCode = "048"),
    BIF(isoCode = "BIF", numericCode = "108"),
    BMD(isoCode = "BMD", numericCode = "060"),
    BND(isoCode = "BND", numericCode = "096"),
    BOB(isoCode = "BOB", numericCode = "068"),
    BRL(isoCode = "BRL", numericCode = "986"),
    /**
     * Старый бразильский реал.
     */
    BRR(isoCode = "BRR", numericCode = "987"),
    BSD(isoCode = "BSD", numericCode = "044"),
    BTN(isoCode = "BTN", numericCode = "064"),
    BWP(isoCode = "BWP", numericCode = "072"),
    BYB(isoCode = "BYB", numericCode = "112"),
    /** Старый код для белорусского рубля */
    BYR(isoCode = "BYR", numericCode = "974"),
    /** Актуальный код для белорусского рубля */
    BYN(isoCode = "BYN", numericCode = "933"),
    BZD(isoCode = "BZD", numericCode = "084"),
    CAD(isoCode = "CAD", numericCode = "124"),
    /**
     * CSD shares 891 with YUM; because YUM has numericSupported = false, the parser's numeric map
     * resolves 891 to CSD.
     */
    CSD(isoCode = "CSD", numericCode = "891"),
    CDF(isoCode = "CDF", numericCode = "976"),
    /**
     * The symbol ₣ is also used by FRF; the parser's symbol map is built with associateBy over
     * declaration order, so the key ₣ resolves to FRF, not CHF.
     */
    CHF(isoCode = "CHF", numericCode = "756", symbol = "₣"),
    CLP(isoCode = "CLP", numericCode = "152"),
    CNY(isoCode = "CNY", numericCode = "156", symbol = "Ұ"),
    COP(isoCode = "COP", numericCode = "170"),
    COU(isoCode = "COU", numericCode = "970"),
    CRC(isoCode = "CRC", numericCode = "188"),
    CUC(isoCode = "CUC", numericCode = "931"),
    CUP(isoCode = "CUP", numericCode = "192"),
    CVE(isoCode = "CVE", numericCode = "132"),
    CYP(isoCode = "CYP", numericCode = "196"),
    CZK(isoCode = "CZK", numericCode = "203"),
    DEM(isoCode = "DEM", numericCode = "276"),
    DJF(isoCode = "DJF", numericCode = "262"),
    DKK(isoCode = "DKK", numericCode = "208"),
    DOP(isoCode = "DOP", numericCode = "214"),
    DZD(isoCode = "DZD", numericCode = "012"),
    ECS(isoCode = "ECS", numericCode = "218"),
    EEK(isoCode = "EEK", numericCode = "233"),
    /**
     * ₤ appears on EGP, GBP, GIP and LBP; the symbol map keeps only the last of these, LBP, under
     * that key.
     */
    EGP(isoCode = "EGP", numericCode = "818", symbol = "₤"),
    ERN(isoCode = "ERN", numericCode = "232"),
    ESP(isoCode = "ESP", numericCode = "724"),
    ETB(isoCode = "ETB", numericCode = "230"),
    EUR(isoCode = "EUR", numericCode = "978", symbol = "€"),
    FIM(isoCode = "FIM", numericCode = "246"),
    FJD(isoCode = "FJD", numericCode = "242"),
    FKP(isoCode = "FKP", numericCode = "238"),
    FRF(isoCode = "FRF", numericCode = "250", symbol = "₣"),
    GBP(isoCode = "GBP", numericCode = "826", symbol = "₤"),
    GEK(isoCode = "GEK", numericCode = "268"),
    GEL(isoCode = "GEL", numericCode = "981"),
    GHC(isoCode = "GHC", numericCode = "288"),
    GHS(isoCode = "GHS", numericCode = "936"),
    GIP(isoCode = "GIP", numericCode = "292", symbol = "₤"),
    GMD(isoCode = "GMD", numericCode = "270"),
    GNF(isoCode = "GNF", numericCode = "324"),
    GRD(isoCode = "GRD", numericCode = "300", symbol = "₯"),
    GTQ(isoCode = "GTQ", numericCode = "320"),
    GWP(isoCode = "GWP", numericCode = "624"),
    GYD(isoCode = "GYD", numericCode = "328"),
    HKD(isoCode = "HKD", numericCode = "344"),
    HNL(isoCode = "HNL", numericCode = "340"),
    /**
     * HRD and HRK both declare 191; excluding HRD from numeric lookup leaves 191 mapped to HRK
     * regardless of declaration order.
     */
    HRD(isoCode = "HRD", numericCode = "191", numericSupported = false),
    HRK(isoCode = "HRK", numericCode = "191"),
    HTG(isoCode = "HTG", numericCode = "332"),
    HUF(isoCode = "HUF", numericCode = "348"),
    IDR(isoCode = "IDR", numericCode = "360", symbol = "₨"),
    IEP(isoCode = "IEP", numericCode = "372"),
    ILS(isoCode = "ILS", numericCode = "376", symbol = "₪"),
    INR(isoCode = "INR", numericCode = "356", symbol = "₹"),
    IQD(isoCode = "IQD", numericCode = "368"),
    IRR(isoCode = "IRR", numericCode = "364"),
    ISK(isoCode = "ISK", numericCode = "352"),
    ITL(isoCode = "ITL", numericCode = "380"),
    JMD(isoCode = "JMD", numericCode = "388"),
    JOD(isoCode = "JOD", numericCode = "400"),
    JPY(isoCode = "JPY", numericCode = "392", symbol = "¥"),
    KES(isoCode = "KES", numericCode = "404"),
    KGS(isoCode = "KGS", numericCode = "417"),
    KHR(isoCode = "KHR", numericCode = "116"),
    KMF(isoCode = "KMF", numericCode = "174"),
    KPW(isoCode = "KPW", numericCode = "408"),
    KRW(isoCode = "KRW", numericCode = "410"),
    KWD(isoCode = "KWD", numericCode = "414"),
    KYD(isoCode = "KYD", numericCode = "136"),
    KZT(isoCode = "KZT", numericCode = "398", symbol = "₸"),
    LAK(isoCode = "LAK", numericCode = "418"),
    LBP(isoCode = "LBP", numericCode = "422", symbol = "₤"),
    LKR(isoCode = "LKR", numericCode = "144"),
    LRD(isoCode = "LRD", numericCode = "430"),
    LSL(isoCode = "LSL", numericCode = "426"),
    LTL(isoCode = "LTL", numericCode = "440"),
    LUF(isoCode = "LUF", numericCode = "442"),
    LVL(isoCode = "LVL", numericCode = "428"),
    LYD(isoCode = "LYD", numericCode = "434"),
    MAD(isoCode = "MAD", numericCode = "504"),
    MDL(isoCode = "MDL", numericCode = "498"),
    MGA(isoCode = "MGA", numericCode = "969"),
    MGF(isoCode = "MGF", numericCode = "450"),
    MKD(isoCode = "MKD", numericCode = "807"),
    MMK(isoCode = "MMK", numericCode = "104"),
    MNT(isoCode = "MNT", numericCode = "496", symbol = "₮"),
    MOP(isoCode = "MOP", numericCode = "446"),
    MRO(isoCode = "MRO", numericCode = "478"),
    MTL(isoCode = "MTL", numericCode = "470"),
    MUR(isoCode = "MUR", numericCode = "480"),
    MVR(isoCode = "MVR", numericCode = "462"),
    MWK(isoCode = "MWK", numericCode = "454"),
    MXN(isoCode = "MXN", numericCode = "484"),
    MYR(isoCode = "MYR", numericCode = "458"),
    MZM(isoCode = "MZM", numericCode = "508"),
    MZN(isoCode = "MZN", numericCode = "943"),
    NAD(isoCode = "NAD", numericCode = "516"),
    NGN(isoCode = "NGN", numericCode = "566"),
    NIO(isoCode = "NIO", numericCode = "558"),
    NLG(isoCode = "NLG", numericCode = "528"),
    /**
     * Symbols may be several characters long; the parser lowercases them with Locale.ENGLISH, so
     * this one is stored under the key "nkr".
     */
    NOK(isoCode = "NOK", numericCode = "578", symbol = "NKr"),
    NPR(isoCode = "NPR", numericCode = "524"),
    NZD(isoCode = "NZD", numericCode = "554"),
    OMR(isoCode = "OMR", numericCode = "512"),
    PAB(isoCode = "PAB", numericCode = "590"),
    PEN(isoCode = "PEN", numericCode = "604"),
    PGK(isoCode = "PGK", numericCode = "598"),
    PHP(isoCode = "PHP", numericCode = "608"),
    PKR(isoCode = "PKR", numericCode = "586"),
    PLN(isoCode = "PLN", numericCode = "985"),
    PLZ(isoCode = "PLZ", numericCode = "616"),
    PRB(isoCode = "PRB", numericCode = ""),
    PTE(isoCode = "PTE", numericCode = "620"),
    PYG(isoCode = "PYG", numericCode = "600"),
    QAR(isoCode = "QAR", numericCode = "634"),
    ROL(isoCode = "ROL", numericCode = "642"),
    RON(isoCode = "RON", numericCode = "946"),
    RSD(isoCode = "RSD", numericCode = "941"),
    /**
     * RUB uses the primary constructor to list two letter codes and two numeric codes, so
     * findCurrency("rur") and a numeric lookup of 810 both return RUB. The derived properties
     * isoCode and numericCode report only the first elements, RUB and 643, so the order inside
     * these lists matters.
     */
    RUB(
        isoCodes = listOf("RUB", "RUR"),
        numericCodes = listOf("643", "810"),
        symbol = "₽"
    ),
    RWF(isoCode = "RWF", numericCode = "646"),
    SAR(isoCode = "SAR", numericCode = "682"),
    SBD(isoCode = "SBD", numericCode = "090"),
    SCR(isoCode = "SCR", numericCode = "690"),
    SDD(isoCode = "SDD", numericCode = "736"),
    SDG(isoCode = "SDG", numericCode = "938"),
    SEK(isoCode = "SEK", numericCode = "752"),
    SGD(isoCode = "SGD", numericCode = "702", symbol = "S$"),
    SHP(isoCode = "SHP", numericCode = "654"),
    SIT(isoCode = "SIT", numericCode = "705"),
    SKK(isoCode = "SKK", numericCode = "703"),
    SLL(isoCode = "SLL", numericCode = "694"),
    SOS(isoCode = "SOS", numericCode = "706"),
    SRD(isoCode = "SRD", numericCode = "968"),
    SRG(isoCode = "SRG", numericCode = "740"),
    SSP(isoCode = "SSP", numericCode = "728"),
    STD(isoCode = "STD", numericCode = "678"),
    SVC(isoCode = "SVC", numericCode = "222"),
    SYP(isoCode = "SYP", numericCode = "760"),
    SZL(isoCode = "SZL", numericCode = "748"),
    THB(isoCode = "THB", numericCode = "764"),
    TJR(isoCode = "TJR", numericCode = "762"),
    TJS(isoCode = "TJS", numericCode = "972"),
    TMM(isoCode = "TMM", numericCode = "795"),
    TMT(isoCode = "TMT", numericCode = "934"),
    TND(isoCode = "TND", numericCode = "788"),
    TOP(isoCode = "TOP", numericCode = "776"),
    TPE(isoCode = "TPE", numericCode = "626"),
    TRL(isoCode = "TRL", numericCode = "792"),
    TRY(isoCode = "TRY", numericCode = "949", symbol = "₺"),
    TTD(isoCode = "TTD", numericCode = "780"),
    TWD(isoCode = "TWD", numericCode = "901"),
    TZS(isoCode = "TZS", numericCode = "834"),
    UAH(isoCode = "UAH", numericCode = "980", symbol = "₴"),
    UAK(isoCode = "UAK", numericCode = "804"),
    /**
     * UGX is the only entry keyed by 800 in the numeric map, since UGS below is filtered out.
     */
    UGX(isoCode = "UGX", numericCode = "800"),
    /** Угандийский шиллинг (код 800), по цифровому коду не ищется */
    UGS(isoCode = "UGS", numericCode = "800", numericSupported = false),
    USD(isoCode = "USD", numericCode = "840", symbol = "$"),
    UYI(isoCode = "UYI", numericCode = "940"),
    /**
     * As with HRD, UYP is excluded from numeric lookup so that 858 resolves to UYU.
     */
    UYP(isoCode = "UYP", numericCode = "858", numericSupported = false),
    UYU(isoCode = "UYU", numericCode = "858"),
    UZS(isoCode = "UZS", numericCode = "860"),
    VEB(isoCode = "VEB", numericCode = "862"),
    VEF(isoCode = "VEF", numericCode = "937"),
    VND(isoCode = "VND", numericCode = "704", symbol = "₫"),
    VUV(isoCode = "VUV", numericCode = "548"),
    WST(isoCode = "WST", numericCode = "882"),
    XAF(isoCode = "XAF", numericCode = "950"),
    XCD(isoCode = "XCD", numericCode = "951"),
    XDR(isoCode = "XDR", numericCode = "960"),
    /** European Currency Unit */
    XEU(isoCode = "XEU", numericCode = "954"),
    XOF(isoCode = "XOF", numericCode = "952"),
    /** CFP Franc */
    XPF(isoCode = "XPF", numericCode = "953"),
    YER(isoCode = "YER", numericCode = "886"),
    YUM(isoCode = "YUM", numericCode = "891", numericSupported = false),
    YUN(isoCode = "YUN", numericCode = "890"),
    ZAR(isoCode = "ZAR", numericCode = "710"),
    ZMK(isoCode = "ZMK", numericCode = "894"),
    ZRN(isoCode = "ZRN", numericCode = "180"),
    ZWN(isoCode = "ZWN", numericCode = "942"),
    /** Код ISO 4217 ZWD (код 716) */
    ZWD(isoCode = "ZWD", numericCode = "716"),
    ZWL(isoCode = "ZWL", numericCode = "932"),
    ZWR(isoCode = "ZWR", numericCode = "935"),
    /**
     * AUR, ARG, PTR, PDR, A99, A98, A76 and A33 all use the symbol г. displaySymbol shows it for
     * each of them, but the symbol map can hold only one entry under that key, the last declared,
     * A33.
     */
    AUR(isoCode = "AUR", numericCode = "959", symbol = "г"),
    ARG(isoCode = "ARG", numericCode = "961", symbol = "г"),
    /**
     * PTR and PDR each have two letter codes but a single numeric code, so both letter codes
     * resolve to the same entry while numericCode is simply the one listed value.
     */
    PTR(
        isoCodes = listOf("PTR", "PLT"),
        numericCodes = listOf("962"),
        symbol = "г"
    ),
    PDR(
        isoCodes = listOf("PDR", "PLD"),
        numericCodes = listOf("964"),
        symbol = "г"
    ),
    /**
     * An empty numeric code is still a one-element list, so numericCode returns it instead of
     * failing. These entries, together with PRB and EMPTY, are all put into the numeric map under
     * the same empty key, where each later put replaces the earlier one.
     */
    A99(isoCode = "A99", numericCode = "", symbol = "г"),
    A98(isoCode = "A98", numericCode = "", symbol = "г"),
    A76(isoCode = "A76", numericCode = "", symbol = "г"),
    A33(isoCode = "A33", numericCode = "", symbol = "г"),

    /**
     * EMPTY's symbol is a single space, which counts as non-empty. As a result, displaySymbol and
     * symbolOrIsoCode both return the space rather than ¤ or "EMPTY", and the entry appears in the
     * symbol map under " ".
     */
    EMPTY(isoCode = "EMPTY", numericCode = "", symbol = " "),
    /**
     * PERCENT uses % as both its numeric code and its symbol, so the parser's numeric and symbol
     * maps each resolve % to this entry; the semicolon closes the entry list before the
     * constructor and properties.
     */
    PERCENT(isoCode = "PERCENT", numericCode = "%", symbol = "%");


    /**
     * Secondary constructor used by most entries: it wraps the single codes into one-element lists
     * for the primary constructor. An entry built through it therefore never has an empty list,
     * which first() in the derived properties would reject.
     */
    constructor(
        isoCode: String,
        numericCode: String,
        symbol: String = "",
        numericSupported: Boolean = true,
    ) : this(
        isoCodes = listOf(isoCode),
        numericCodes = listOf(numericCode),
        symbol = symbol,
        numericSupported = numericSupported
    )

    /**
     * Трехбуквенный код валюты ISO 4217, первый элемент [isoCodes].
     */
    val isoCode = isoCodes.first()

    /**
     * Like isoCode, this takes the first element of numericCodes and would throw
     * NoSuchElementException if an entry were given an empty list; for RUB it is 643, and the
     * alternate 810 is reachable only through numericCodes.
     */
    val numericCode = numericCodes.first()

    /**
     * Фактическое отображаемое значение символа.
     * Если символ не задан, используется общий знак валюты "¤".
     */
    val displaySymbol  = if (symbol.isEmpty()) "¤" else symbol

    /** При не заданном значении символа "symbol" будет использоваться значение [isoCode] */
    val symbolOrIsoCode = symbol.ifEmpty { isoCode }
}
