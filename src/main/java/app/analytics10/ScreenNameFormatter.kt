package app.analytics10

/**
 * Номер экрана, под которым экран попадает в аналитику
 */
class ScreenNameFormatter(val screenId: Int)
