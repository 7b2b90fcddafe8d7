package inv.feature.portfolio.analytics.api.model

/** The portfolio's load errors; analytics map these by position to the error type. */
enum class PortfolioAnalyticsError {
    INTERNET_CONN_ERR,
    SOCKET_POS_ERR,
    GET_AGREEMENT_ERR,
    PLAN_COST_PNL_ERR,
    PLAN_COST_ERR,
    PNL_ERR,
    EXRATE_ERR,
    CUR_MDATA_ERR,
    INSTR_MDATA_ERR,
    INSTR_DIC_ERR,
    INSTR_POS_ERR,
}
