/*
 * Posts a reminder notification for one saving challenge, using the intent's savingId, title and
 * description extras, and then calls AlarmScheduler.removeAlarms for that id. Tapping the
 * notification opens WeeklyDepositActivity with the same savingId. The savingId serves as both the
 * PendingIntent request code and the notification id. A later alarm for the same challenge
 * therefore replaces the notification on screen and refreshes the pending extras instead of adding
 * a second notification.
 */
package com.norrenia.weekly.money.saving.challenge.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.norrenia.weekly.money.saving.challenge.R;
import com.norrenia.weekly.money.saving.challenge.WeeklyDepositActivity;

import app.alarm.schedule.AlarmScheduler;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent must carry extras, or getExtras() returns null here. A missing savingId reads
        // as 0, and missing strings read as null.
        int savingId = intent.getExtras().getInt("savingId");
        String title = intent.getExtras().getString("title");
        String description = intent.getExtras().getString("description");

        Log.d("SavingId", "//" + savingId);

        Intent depositIntent = new Intent(context, WeeklyDepositActivity.class);
        depositIntent.putExtra("savingId", savingId);
        // A new task is needed to start an activity from a receiver's context.
        depositIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_UPDATE_CURRENT rewrites the extras of an existing PendingIntent that has the same
        // request code, so a tap opens the challenge named in the latest alarm.
        PendingIntent contentIntent = PendingIntent.getActivity(context, savingId, depositIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channels exist from Android 8.0 on. Creating an existing channel id again changes
        // nothing but its name and description. The id "100" must match the one given to the
        // builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("100", "money saving alert", NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription("deposit for money saving challenge");

            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }

        // If decoding fails, the large icon stays null, which setLargeIcon accepts, so the
        // notification still posts without it.
        Bitmap iconBitmap = null;
        try {
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "100");

        notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        notificationBuilder.setContentTitle(title);
        if (iconBitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // Scale the large icon down to the maximum allowed size
            Resources resources = notificationBuilder.mContext.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            // Only oversized icons are shrunk, and the aspect ratio is kept. For example, a 256 by
            // 192 icon with limits of 128 scales by min(0.5, 0.667) = 0.5, giving 128 by 96.
            // Math.max(1, ...) guards against a zero side.
            if (iconBitmap.getWidth() > maxWidth || iconBitmap.getHeight() > maxHeight) {
                double scale = Math.min((double) maxWidth / (double) Math.max(1, iconBitmap.getWidth()),
                        (double) maxHeight / (double) Math.max(1, iconBitmap.getHeight()));
                int scaledWidth = (int) Math.ceil((double) iconBitmap.getWidth() * scale);
                iconBitmap = Bitmap.createScaledBitmap(iconBitmap, scaledWidth, (int) Math.ceil((double) iconBitmap.getHeight() * scale), true);
            }
        }
        notificationBuilder.setLargeIcon(iconBitmap);

        notificationBuilder.setContentText(description);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);
        notificationBuilder.setStyle(bigTextStyle);
        // On Android 8.0 and later the channel's importance governs; this priority applies only
        // below that.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Also leaves the stream to be chosen from notification audio attributes.
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setAutoCancel(true);
        if (notificationManager != null) {
            notificationManager.notify(savingId, notificationBuilder.build());
        }

        AlarmScheduler alarmManager = new AlarmScheduler(context, String.valueOf(savingId));

        alarmManager.removeAlarms(savingId);
    }


}
