package app.analytics10

/**
 * Номер экрана, под которым экран попадает в аналитику
 */
class ScreenNameFormatter(val screenId: Int) {

    companion object {
        /**
         * A month as the form sends it ("2024-05") as the month field holds it ("05.2024"): the
         * dash-separated parts in reverse order, joined by dots. Null stays null.
         */
        @JvmStatic
        fun reverseDashed(value: String?): String? =
            value?.split("-")?.reversed()?.joinToString(".")

        /** The month field's value ("05.2024") as the form sends it ("2024-05"). Null stays null. */
        @JvmStatic
        fun reverseDotted(value: String?): String? =
            value?.split(".")?.reversed()?.joinToString("-")
    }
}
