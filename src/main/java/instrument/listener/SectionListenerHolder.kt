package instrument.listener

import java.lang.ref.WeakReference

/**
 * Holds the instrument screen that is shown, weakly, so its pages can ask it for another section.
 */
object SectionListenerHolder {
    var sectionListener: WeakReference<SectionListener> = WeakReference(null)
}
