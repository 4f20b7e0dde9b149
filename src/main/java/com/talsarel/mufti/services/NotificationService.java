package com.talsarel.mufti.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import com.talsarel.mufti.receiver.NotificationReceiver;
import com.talsarel.mufti.utils.Utils;

/**
 * Schedules a wakeup broadcast at the start of each minute that NotificationReceiver handles,
 * and cancels it when the service is destroyed.
 */
public class NotificationService extends Service {


    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The alarm set by this Service sends broadcasts to NotificationReceiver.

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        final Intent alarmIntent = new Intent(
                NotificationReceiver.ACTION_REFRESH_SCHEDULE_ALARM);
        // Request code 0 with the same action yields the same PendingIntent each time, so
        // rescheduling replaces the alarm and cancel can find it.
        pendingIntent = PendingIntent.getBroadcast(this, 0,
                alarmIntent, 0);

    }


    @Override
    public void onStart(Intent intent, int startId) {
        try {
            //every minute trigger ACTION_REFRESH_SCHEDULE_ALARM, which is captured by NotificationReceiver
            alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), 60000, pendingIntent);
            // This second call uses the same PendingIntent and so replaces the first. A repeating
            // alarm may be batched and miss the minute that the receiver compares against, so this
            // one fires exactly at the start of the next minute, and the receiver starts this
            // service again on each broadcast to set the one after.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    (System.currentTimeMillis() / 60000 + 1) * 60000, pendingIntent);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "error running service: " + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "error running service: " + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops the minute alarm; without this, broadcasts keep arriving after the service is
        // gone.
        alarmManager.cancel(pendingIntent);

        Utils.stopSound();
    }



}
