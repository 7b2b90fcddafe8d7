/*
 * Handles SQLite corruption reports. It wraps the raw database and caches the wrapper in the
 * framework callback, then lists attached databases and closes the wrapper. Finally it passes each
 * attached path, or the main path, to SupportSQLiteOpenHelper.a_2.a.
 */
package app.database

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import java.io.IOException

internal class CorruptionHandler(
    private val callback: SupportSQLiteOpenHelper.a_2,
    private val frameworkCallback: FrameworkSQLiteOpenHelper.a_2,
) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        val frameworkCallback = this.frameworkCallback
        val db = frameworkCallback.a
        // The cached wrapper is reused only when it wraps this same SQLiteDatabase; otherwise a
        // new wrapper replaces it in the callback.
        val dbRef = if (db == null || db.a != dbObj) {
            val frameworkSQLiteDatabase = FrameworkSQLiteDatabase(dbObj)
            frameworkCallback.a = frameworkSQLiteDatabase
            frameworkSQLiteDatabase
        } else db
        // For a closed database only the main path is handled, and a null path is skipped.
        if (!dbRef.isOpen) {
            dbRef.path?.let { SupportSQLiteOpenHelper.a_2.a(it) }
            return
        }
        var attachedDbs: List<Pair<String, String>>? = null
        try {
            try {
                // The list is read before close. An SQLiteException leaves it null, so the finally
                // block falls back to the main path. The finally block also runs if some other
                // exception escapes.
                attachedDbs = dbRef.a()
            } catch (e: SQLiteException) {
            }
            try {
                dbRef.close()
            } catch (e: IOException) {
            }
        } finally {
            // Delete every attached database file, or the main file if they could not be listed
            if (attachedDbs != null) {
                val iterator = attachedDbs.iterator()
                while (iterator.hasNext()) {
                    SupportSQLiteOpenHelper.a_2.a(iterator.next().second as String)
                }
            } else dbRef.path?.let { SupportSQLiteOpenHelper.a_2.a(it) }
        }
    }
}
