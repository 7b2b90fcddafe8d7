/*
 * Room database at schema version 9 offering a single analytics DAO.
 */
package ru.pellalor.platform.clickstream.db.processor;

import androidx.room.RoomDatabase;

public abstract class SberbankAnalyticsDB extends RoomDatabase {
    static final int DATABASE_VERSION = 9;

    public abstract SberbankAnalyticsDao getDao();
}
