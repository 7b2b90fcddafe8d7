/*
 * Schedules and cancels exact RTC wake-up alarms that start SystemAlarmService with
 * ACTION_DELAY_MET for a WorkSpec. setAlarm looks up the alarm id stored for the WorkSpec. An
 * existing id has its alarm cancelled and set again; otherwise a new id is drawn in a database
 * transaction and saved before the alarm is set. The alarm id is also the PendingIntent request
 * code, so cancelAlarm and setExactAlarm build the same intent with the same id to reach the same
 * PendingIntent.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import logging.Logger2;

import idgen.IdGenerator;

import workmodel.SystemIdInfo;
import workmodel.SystemIdInfoDao;
import workmodel.WorkSpecId;

import transaction.NextIdCallable;

public final class AlarmScheduler {


        public static final int DEFAULT_ID=0;

    static{
        Logger2.createTag("Alarms");
    }

    /**
     * Sets an exact alarm for a given WorkSpec, reusing its stored alarm id
     * or allocating a new one.
     */
    public static void setAlarm(Context context,WorkDatabase workDatabase,WorkSpecId workSpecId,long triggerAt){
        IdGenerator idGenerator;
        SystemIdInfoDao systemIdInfoDao=workDatabase.c();
        SystemIdInfo systemIdInfo=systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (systemIdInfo!=null){
            int alarmId=systemIdInfo.systemId;
            // The stored id is reused, so no new row is written, and the old alarm is cancelled
            // before the new time is set.
            cancelAlarm(context,workSpecId,alarmId);
            setExactAlarm(context,workSpecId,alarmId,triggerAt);
        }else{
            idGenerator=new IdGenerator(workDatabase);
            int alarmId;
            Object object;
            // The id is drawn inside runInTransaction, so the callable's database reads and writes
            // commit together.
            object = workDatabase.runInTransaction(new NextIdCallable(idGenerator));
            // runInTransaction hands back an Object here, so it is unboxed through Number.
            int result = ((Number)object).intValue();
            alarmId = result;
            // The row stores the WorkSpec's id, generation and the new alarm id. A later setAlarm
            // for the same WorkSpecId can then find and reuse it.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId.id,workSpecId.generation,alarmId));
            setExactAlarm(context,workSpecId,alarmId,triggerAt);
        }
    }

    /**
     * Cancels an alarm set by using {@link #setAlarm(Context, WorkDatabase, WorkSpecId, long)}.
     *
     * @param alarmId The id of the alarm to cancel.
     */
    public static void cancelAlarm(Context context,WorkSpecId workSpecId,int alarmId){
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // reads the static field so its class is initialized before the intent is built
        int ignored=androidx.work.impl.background.systemalarm.a_2.e;
        Intent intent=new Intent(context,SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        androidx.work.impl.background.systemalarm.a_2.d(intent,workSpecId);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
        // cancelled for an id that was never scheduled. Intent matching ignores extras, so the
        // request code alarmId is what tells alarms apart.
        PendingIntent pendingIntent=PendingIntent.getService(context,alarmId,intent,PendingIntent.FLAG_NO_CREATE|PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent!=null&&alarmManager!=null){
            Logger2 logger=Logger2.get();
            workSpecId.toString();
            logger.getClass();
            alarmManager.cancel(pendingIntent);
        }
    }

    private static void setExactAlarm(Context context,WorkSpecId workSpecId,int alarmId,long triggerAt){
        AlarmManager alarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // reads the static field so its class is initialized before the intent is built
        int ignored=androidx.work.impl.background.systemalarm.a_2.e;
        Intent intent=new Intent(context,SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        androidx.work.impl.background.systemalarm.a_2.d(intent,workSpecId);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with those
        // of this intent.
        PendingIntent pendingIntent=PendingIntent.getService(context,alarmId,intent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        // Without an AlarmManager no alarm is set, and the caller is not told.
        if (alarmManager!=null){
            // RTC_WAKEUP reads triggerAt as wall-clock milliseconds since the epoch and wakes the
            // device when it fires.
            ExactAlarmSetter.setExact(alarmManager,AlarmManager.RTC_WAKEUP,triggerAt,pendingIntent);
        }
    }

    public static final class ExactAlarmSetter{
        public static void setExact(AlarmManager alarmManager,int type,long triggerAtMillis,PendingIntent operation){
            alarmManager.setExact(type,triggerAtMillis,operation);
        }
    }
}
