/*
 * Base screen type carrying extras and a random UUID screenId that the module may overwrite.
 */
package inv.convey.screen

import android.os.Parcelable
import app.extras.ExtrasHolder
import java.util.UUID

abstract class Screen : Parcelable, ExtrasHolder {
    var screenId: String = UUID.randomUUID().toString()
        internal set
}
