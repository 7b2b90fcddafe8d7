package inv.feature.unqualtesting.api.enums

/** Where the unqualified-investor testing flow opens: the test itself, a dialog, or not known. */
enum class UnqualTestingScreen {
    UNKNOWN,
    TEST,
    DIALOG,
}
