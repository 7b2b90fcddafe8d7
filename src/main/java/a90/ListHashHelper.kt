package a90

import android.content.Context
import android.content.SharedPreferences

/** Private key-value storage files of the app. */
object ListHashHelper {

    /** The app's private storage file [name]. */
    fun createStorage(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
