/*
 * Opens the library's Room database, encrypted with SQLCipher, and keeps one database gateway for
 * the whole process. The first call to createDataBaseGateway builds the gateway under a lock. With
 * the database disabled, or when opening or preparing it throws, it uses a stub gateway instead.
 * The database file is deleted in the failure case. Preparation restores saved profile values into
 * the profile collector, then passes prepareDb a cutoff date clearEventDays in the past.
 */
package ru.pellalor.platform.clickstream.factory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import java.util.Calendar
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.db.DataBaseGatewayImpl
import ru.pellalor.platform.clickstream.db.StubDataBaseGatewayImpl
import ru.pellalor.platform.clickstream.db.processor.DbInteractorImpl
import ru.pellalor.platform.clickstream.db.processor.SberbankAnalyticsDB
import ru.pellalor.platform.clickstream.gateways.DataBaseGateway
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

object DataBaseFactory {
    private const val TAG = "DataBaseFactory"

    /**
     * Volatile so the unlocked fast-path read in createDataBaseGateway sees a gateway published by
     * another thread.
     */
    @Volatile
    private var createdGateWay: DataBaseGateway? = null

    private fun createDataBase(context: Context, passwordStore: SqlPasswordStore): SberbankAnalyticsDB {
        // The password comes from the store, which creates and saves a new one when none is stored
        // yet.
        val password = passwordStore.getPassword()
        return Room.databaseBuilder(context, SberbankAnalyticsDB::class.java, "clickstream.db")
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .enableMultiInstanceInvalidation()
            .fallbackToDestructiveMigration()
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(password.toCharArray())))
            .build()
    }

    /**
     * Создание шлюза БД. При ошибке создания база данных удаляется и используется заглушка.
     */
    private fun createGateway(settingManager: SettingsManager, passwordStore: SqlPasswordStore): DataBaseGateway {
        if (!settingManager.isDBEnabled) {
            return StubDataBaseGatewayImpl()
        }

        val context = settingManager.context

        // Held outside try so the catch block can close a database that was opened before the
        // failure.
        var roomDb: SberbankAnalyticsDB? = null
        val dataBase =
            try {
                val dbGateway = DataBaseGatewayImpl(DbInteractorImpl(createDataBase(context, passwordStore).also { roomDb = it }))
                prepareDataBase(settingManager, dbGateway)
                dbGateway
            } catch (throwable: Throwable) {
                ClkstrLogger.error(TAG, "Ошибка при создании БД", throwable)
                ClkstrLogger.error(TAG, "База данных будет удалена")
                // The database is closed before the file is deleted.
                roomDb?.close()
                context.deleteDatabase("clickstream.db")
                StubDataBaseGatewayImpl()
            }
        return dataBase
    }

    private fun prepareDataBase(settingManager: SettingsManager, dbGateway: DataBaseGateway) {
        val profileSet = dbGateway.getRestoreProfileData(settingManager.restoreProfileKeys)
        // A null or empty result leaves the profile collector unchanged.
        if (!profileSet.isNullOrEmpty()) {
            settingManager.profileCollector.update(profileSet)
        }

        val dateValue =
            Calendar
                .getInstance()
                .apply {
                    // Calendar.add rolls over months and years. With clearEventDays = 30, the
                    // cutoff is the current moment minus 30 days.
                    add(Calendar.DAY_OF_YEAR, -settingManager.clearEventDays)
                }
        dbGateway.prepareDb(dateValue.time)
    }

    /**
     * Возвращает единственный экземпляр шлюза БД, создавая его при первом обращении.
     */
    fun createDataBaseGateway(settingManager: SettingsManager, passwordStore: SqlPasswordStore): DataBaseGateway? {
        // Lock-free fast path for calls after creation. Once a gateway exists, later calls ignore
        // their arguments.
        if (createdGateWay != null) {
            return createdGateWay!!
        }
        synchronized(this) {
            // Checked again under the lock so two threads that both saw null do not build two
            // gateways.
            if (createdGateWay == null) {
                createdGateWay = createGateway(settingManager, passwordStore)
            }
            return createdGateWay
        }
    }
}
