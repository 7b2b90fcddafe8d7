/*
 * Initializes the default FirebaseApp, which TimberInitializer needs before it reads Crashlytics.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import com.google.firebase.FirebaseApp
import ru.melrano.sberinvestor.startup.base.BaseInitializer

class FirebaseInitializer: BaseInitializer<Unit>() {
    override fun create(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
