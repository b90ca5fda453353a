/*
 * Reads the saved list of alarm entries from AlarmPrefs when a broadcast arrives and parses it as
 * a JSON array. For each entry's savingId it builds an AlarmScheduler keyed by that id and calls
 * removeAlarms. onReceive must create savingRepository before scheduleAllReminders runs, because
 * the method reads it directly.
 */
package com.norrenia.weekly.money.saving.challenge.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.schedule.AlarmScheduler;
import app.cyvorix.prefs.AlarmPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBootCastReceiver extends BroadcastReceiver {
    public AlarmPrefs savingRepository;
    public AlarmScheduler reminderScheduler;

    /**
     * Sets each stored challenge's next reminder again: removeAlarms drops its stored entries and
     * ends in scheduleNextReminder, which stores them anew.
     */
    public final void scheduleAllReminders(Context context) {

        String rawAlarms = savingRepository.getRequestCodeList();

        // No stored list means there is nothing to reschedule.
        if (rawAlarms == null)
            return;

        try {
            JSONArray alarmArray = new JSONArray(rawAlarms);

            if (alarmArray.length() == 0)
                return;

            for (int index = 0; index < alarmArray.length(); index++) {

                JSONObject alarmObj = alarmArray.getJSONObject(index);
                int savingId = alarmObj.getInt("savingId");

                reminderScheduler = new AlarmScheduler(context, String.valueOf(savingId));
                reminderScheduler.removeAlarms(savingId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        savingRepository = new AlarmPrefs(context);
        try {
            scheduleAllReminders(context);
        } catch (Exception e) {
            e.printStackTrace();


        }
    }
}
