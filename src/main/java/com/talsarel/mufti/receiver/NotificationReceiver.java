/*
 * Runs once per alarm broadcast: it restarts the scheduling service so the next minute's alarm is
 * set, then loads the current day's prayer list on a worker thread and checks each of its seven
 * prayer times against the clock. Each non-empty time string is joined with the entry's date and a
 * fixed AM or PM marker, parsed by stringToDate, and compared by hour and minute only. A match
 * posts a notification and plays a sound when that prayer's setting is 1. The broadcast is held
 * open with goAsync and released in a finally block, so the process is kept until the checks end.
 */
package com.talsarel.mufti.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsarel.mufti.MainActivity;
import com.talsarel.mufti.android.Config;
import com.talsarel.mufti.model.Solat;
import com.talsarel.mufti.services.NotificationService;
import com.talsarel.mufti.utils.SolatLoadingListener;
import com.talsarel.mufti.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives the minute alarm broadcast and, on a background thread, posts a notification and
 * plays a sound for each prayer time whose hour and minute match the current clock.
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by all receiver instances; each broadcast overwrites it before the
     * worker thread reads it.
     */
    private static Context _context;
    /**
     * The receiver handles this action, and the scheduling service builds its alarm intent from
     * it.
     */
    public static final String ACTION_REFRESH_SCHEDULE_ALARM = "com.talsarel.mufti.ACTION_REFRESH_SCHEDULE_ALARM";
    /**
     * Lets the anonymous listener store the loaded list on this receiver.
     */
    NotificationReceiver self = this;
    Date today = new Date();
    /**
     * Set only by the listener passed to Utils.getCurrentDateSolat.
     */
    private List<Solat> solats;

    /**
     * Last parsed time for each prayer, written by the worker thread; a failed parse leaves null.
     */
    Date imsak = null;
    Date subuh = null;
    Date syuruk = null;
    Date zohor = null;
    Date asar = null;
    Date maghrib = null;
    Date isyak = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Stored for the worker thread, which runs after onReceive has returned.
        _context = context;
        // Sets the alarm for the next minute.
        context.startService(new Intent(context, NotificationService.class));

        // Returns at once, because the checks run on a separate thread.
        gotNotification();
    }

    /**
     * Must be called from onReceive, since goAsync only works while the broadcast is being
     * handled.
     */
    private void gotNotification(){

        // Keeps the broadcast, and so the process, alive until the thread below has finished.
        final PendingResult pendingResult = goAsync();
        new Thread(new Runnable() {
            public void run() {
                try {

                    // The loop below reads whatever list the listener has stored by the time this
                    // call returns.
                    Utils.getCurrentDateSolat(_context, new SolatLoadingListener() {
                        @Override
                        public void success(List<Solat> _solats) {
                            self.solats = _solats;
                        }
                    });

                    // Taken after loading, so the comparison uses the minute in which the checks
                    // actually run.
                    today = new Date();

                    // Each entry is checked in turn, so two entries with the same time each post
                    // their own notification.
                    for (Solat solat : solats) {

                        // An empty string means there is no time for this prayer, so it is
                        // skipped. For example, the date part plus "12 10" plus " AM" parses with
                        // hh to 00:10, so a 12 o'clock morning time matches at hour 0.
                        if(!solat.getImsak_time().equals("")){
                            imsak = stringToDate(solat.getDate_time()+" " + solat.getImsak_time().trim() + " AM");
                            // Only hour and minute are compared, so the date part of the parsed
                            // value does not matter; a null from a failed parse skips this prayer.
                            if(imsak != null && today.getHours() == imsak.getHours() && today.getMinutes() == imsak.getMinutes()){
                                // Only a setting of exactly 1 posts the notification and plays the
                                // sound; any other value skips both silently.
                                if(Config.getEnableImsakNotificationSound(_context) == 1) {
                                    Utils.send_notification(_context, MainActivity.class, "Imsak: " + solat.getImsak_time() + " AM");
                                    Utils.playSound(_context);
                                }
                            }
                        }

                        if(!solat.getSubuh_time().equals("")){
                            subuh = stringToDate(solat.getDate_time()+" " + solat.getSubuh_time()  + " AM");
                            if(subuh != null && today.getHours() == subuh.getHours() && today.getMinutes() == subuh.getMinutes()){
                                if(Config.getEnableSubuhNotificationSound(_context) == 1) {
                                    Utils.send_notification(_context, MainActivity.class, "Subuh: " + solat.getSubuh_time() + " AM");
                                    Utils.playSound(_context);
                                }
                            }
                        }

                        if(!solat.getSyuruk_time().equals("")){
                            syuruk = stringToDate(solat.getDate_time()+" " + solat.getSyuruk_time().trim()  + " AM");
                            if(syuruk != null && today.getHours() == syuruk.getHours() && today.getMinutes() == syuruk.getMinutes()){
                                if(Config.getEnableSyurukNotificationSound(_context) == 1) {
                                    Utils.send_notification(_context, MainActivity.class, "Syuruk: " + solat.getSyuruk_time() + " AM");
                                    Utils.playSound(_context);
                                }
                            }
                        }

                        if(!solat.getZohor_time().equals("")){
                            // Zohor and the later prayers get PM, so "01 15" parses to 13:15 and
                            // "12 30" stays at 12:30.
                            zohor = stringToDate(solat.getDate_time()+" " + solat.getZohor_time().trim()  + " PM");
                            if(zohor != null && today.getHours() == zohor.getHours() && today.getMinutes() == zohor.getMinutes()){
                                if(Config.getEnableZohorNotificationSound(_context) == 1) {
                                    Utils.send_notification(_context, MainActivity.class, "Zohor: " + solat.getZohor_time() + " PM");
                                    Utils.playSound(_context);
                                }
                            }
                        }

                        if(!solat.getAsar_time().equals("")){
                            asar = stringToDate(solat.getDate_time()+" " + solat.getAsar_time().trim()  + " PM");
                            if(asar != null && today.getHours() == asar.getHours() && today.getMinutes() == asar.getMinutes()){
                                if(Config.getEnableAsarNotificationSound(_context) == 1) {
                                    Utils.send_notification(_context, MainActivity.class, "Asar: " + solat.getAsar_time() + " PM");
                                    Utils.playSound(_context);
                                }
                            }
                        }

                        if(!solat.getMaghrib_time().equals("")){
                            maghrib = stringToDate(solat.getDate_time()+" " + solat.getMaghrib_time().trim()  + " PM");
                            if(maghrib != null && today.getHours() == maghrib.getHours() && today.getMinutes() == maghrib.getMinutes()){
                                if(Config.getEnableMaghribNotificationSound(_context) == 1) {
                                    Utils.send_notification(_context, MainActivity.class, "Maghrib: " + solat.getMaghrib_time() + " PM");
                                    Utils.playSound(_context);
                                }
                            }
                        }

                        if(!solat.getIsyak_time().equals("")){
                            isyak = stringToDate(solat.getDate_time()+" " + solat.getIsyak_time().trim()   + " PM");
                            if(isyak != null && today.getHours() == isyak.getHours() && today.getMinutes() == isyak.getMinutes()){
                                if(Config.getEnableIsyakNotificationSound(_context) == 1) {
                                    Utils.send_notification(_context, MainActivity.class, "Isyak: " + solat.getIsyak_time() + " PM");
                                    Utils.playSound(_context);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    // Any failure, including a null list, is only logged; the next alarm tries
                    // again.
                    e.printStackTrace();
                } finally {
                    // Runs on every path, success or exception, so the held broadcast is always
                    // released.
                    pendingResult.finish();
                }
            }
        }).start();

    }

    /**
     * Parses a string in the form "dd/MM/yyyy hh mm a" into a Date in the default time zone, the
     * same zone that getHours reads, or returns null when the text does not match.
     */
    private Date stringToDate(String aDate)
    {
        // The callers add English "AM"/"PM", so the marker is read in English whatever the
        // device's locale.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy hh mm a", Locale.ENGLISH);
        Date stringDate = null;
        try {
            stringDate = simpledateformat.parse(aDate);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return stringDate;
    }
}
