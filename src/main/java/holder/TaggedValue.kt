package holder

import app.remote.TextResolver
import toggles.TestingToggles

/**
 * Builds, on first read, the qualification testing component registered under [tag] on the
 * feature-toggle resolver: 11 is the testing screens' settings (their remote flags and links).
 */
class TaggedValue(private val resolver: TextResolver, private val tag: Int) {

    val value: Any by lazy {
        when (tag) {
            TESTING_TOGGLES -> TestingToggles(resolver)
            else -> throw IllegalArgumentException("No testing component under tag $tag")
        }
    }

    private companion object {
        const val TESTING_TOGGLES = 11
    }
}
