package com.draratra.tao.utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.draratra.tao.R;

/**
 * Posts the local notifications about the state of a trip.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "tao_service_status";
    private static final String CHANNEL_NAME = "Estado del servicio";

    private static NotificationUtils instance;

    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * Ids start again from zero with each new instance, so after a new process a notification
     * still in the shade can be replaced by one with the same id.
     */
    private int lastNotificationId = 0;

    private NotificationUtils(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; older versions have no channel to create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // editing IMPORTANCE_DEFAULT does not reach existing installs.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Synchronized so that two threads never build two instances with separate id counters.
     */
    public static synchronized NotificationUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Rebuilt when the application changes (a new process or test), as the manager belongs to it.
        if (instance == null || instance.context != appContext) {
            instance = new NotificationUtils(appContext);
        }
        return instance;
    }

    /**
     * Posts a notification with the title and text; each call gets its own id, so earlier ones
     * stay in the shade.
     */
    public void showLocalNotification(Context context, String title, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.marker_origin)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // Incremented before notify, so the first id used is 1.
        lastNotificationId++;
        notificationManager.notify(lastNotificationId, builder.build());
    }
}
