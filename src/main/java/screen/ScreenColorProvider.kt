package screen

/** A screen that gives the color its system bars take while it shows, or null for the default. */
interface ScreenColorProvider {
    fun screenColor(): Int?
}
