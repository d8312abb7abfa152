package com.dravevan.prime.notification;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.squareup.otto.Subscribe;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.NotificationConfirmEvent;
import com.dravevan.prime.bus.event.OrderAcceptedEvent;
import com.dravevan.prime.bus.event.OrderAddedEvent;
import com.dravevan.prime.bus.event.OrderChangedEvent;
import com.dravevan.prime.bus.event.OrderRemovedEvent;
import com.dravevan.prime.bus.event.OrderShiftedEvent;
import com.dravevan.prime.bus.event.OrderTimeoutEvent;
import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.helpers.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Turns order bus events into system notifications. The notification ids for each order are kept
 * so that later events can cancel exactly those ids.
 */
public class NotificationsManager {

    public NotificationsManager(Context context)
    {
        notificationManager = (NotificationManager ) context.getSystemService(Context.NOTIFICATION_SERVICE);
        BusProvider.getBus().register(this);
    }

    /**
     * Maps an order id to every notification id posted for it. It is static, so all instances
     * share it. An order's entry is only dropped as a whole, by cancelNotifications.
     */
    public static HashMap<String,ArrayList<Integer >> orderNotifications = new HashMap<String, ArrayList<Integer>>();
    NotificationManager notificationManager;
    /**
     * Only increases: it goes up after each tracked post and on each reminder post.
     */
    static int   notificationId = 0;
    /**
     * Number of tracked notifications still showing. It rises once per showNotification call and
     * falls once per cancelled tracked id.
     */
    static int  activeCount = 0;


    /**
     * Posts an order notification and records its id under the order. It starts the repeating
     * reminder when nothing else is active, opens MainActivity if no session is running, and wakes
     * the screen, which stays on and unlocked until cancelNotifications finds nothing active.
     */
    private synchronized void showNotification(Context context, String orderId, String title , String text , OrderData orderData) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setTicker(text)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title).bigText(text));


        Intent notificationIntent = new Intent(context, MainActivity.class);

        //The pending intent to launch our activity if the user selects this notification
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setLights(Color.BLUE, 500, 500);
        long[] pattern = {500,500,500,500,500,500,500,500,500};
        mBuilder.setVibrate(pattern);

        // Sound URI is a resource string prefix, then the package name, then the raw tone id.
        Uri alarmSound = Uri.parse(context.getString(R.string.android_resource_prefix)
                + context.getPackageName() + "/" + R.raw.tone_notification);
        // Only the first concurrent notification plays the tone here. While others are active, the
        // reminder task replays it.
        if(activeCount == 0)
            mBuilder.setSound(alarmSound);

        notificationManager.notify(notificationId, mBuilder.build());


        // The id is recorded after notify() and before the increment, so the stored id is the one
        // just posted.
        if(orderNotifications.containsKey(orderId))
        {
            orderNotifications.get(orderId).add(notificationId);
        }
        else
        {
            ArrayList<Integer> notificationIdList  = new ArrayList<Integer>(Arrays.asList(notificationId));
            orderNotifications.put(orderId,notificationIdList);
        }


        notificationId++;

        // This builder carries only the icon the system requires and the sound, so each reminder
        // post simply replays the tone.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(alarmSound);
        reminderTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread, so it holds the same lock as the bus events.
                synchronized (NotificationsManager.this) {
                    // Once nothing is active, the task stops itself and clears every notification,
                    // including untracked reminder posts.
                    if(activeCount < 1) {
                        cancel();
                        notificationManager.cancel(notificationId);
                        notificationManager .cancelAll();
                        activeCount = 0;
                    }
                    else {

                        // Reminder ids are not stored in orderNotifications, so only cancelAll
                        // removes them.
                        notificationManager.notify(notificationId++, builder.build());
                    }
                }
            }
        };
         Intent intent = new Intent(context, MainActivity.class);
        // Only the first active notification starts a timer: first run after 10 ms, then every
        // 45000 ms. A fresh Timer is made because a cancelled java.util.Timer cannot schedule
        // again.
        if(activeCount == 0)
        {
            timer = new Timer();
            activeCount ++;
            timer.scheduleAtFixedRate(reminderTask, 10, 45000);
        }else
        {
            activeCount++;
        }
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if(!DraveVanApplication.isSessionActive())
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }


        // Get the phone to wake up
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes the lock turn the screen on rather than just keep it on.
        PowerManager. WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "wakelockTag");
        wl.acquire();
        // Only the newest lock is kept held; cancelNotifications releases it when nothing is active.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        wakeLock = wl;
        // Disable Keyguard until cancelNotifications re-enables it when nothing is active
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardLock == null)
            keyguardLock = keyguardManager.newKeyguardLock("MyKeyguardLock");
        keyguardLock.disableKeyguard();

    }


    private static Timer timer = new Timer();
    private static TimerTask reminderTask;
    private static PowerManager.WakeLock wakeLock;
    private static KeyguardManager.KeyguardLock keyguardLock;


    /**
     * The entry is removed first, so a repeat call for the same order does nothing. Each stored id
     * undoes one increment of activeCount. At zero, the shared timer stops, cancelAll also
     * clears reminder posts, the screen's wake lock is released and the keyguard is re-enabled.
     */
    public synchronized void cancelNotifications(String orderId) {
        if(orderNotifications.containsKey(orderId)) {
            ArrayList<Integer> notificationIds = orderNotifications.get(orderId);
            orderNotifications.remove(orderId);
            try {
                if (notificationIds != null) {
                    for (int i = 0; i < notificationIds.size(); i++) {
                        notificationManager.cancel(notificationIds.get(i));
                        activeCount--;
                    }
                }
                if(activeCount == 0) {
                    timer.cancel();
                    notificationManager.cancelAll();
                    keyguardLock.reenableKeyguard();
                    wakeLock.release();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    @Subscribe
    public void onNotificationConfirm(NotificationConfirmEvent notificationConfirmEvent)
    {
        OrderData orderData = notificationConfirmEvent.getOrderData();
        boolean isConfirmed = notificationConfirmEvent.getConfirmed();
        LogHelper.logEvent("NotificationManager","raise notification event : " +orderData.getOrderId() +" isConfirmed: "+ isConfirmed);
        // A confirmed event is only logged; an unconfirmed one ends the alerts for that order.
        if(!isConfirmed) {
            cancelNotifications(orderData.getOrderId());
        }
    }

    @Subscribe
    public void onOrderAdded(OrderAddedEvent orderAddedEvent)
    {
        OrderData orderData = orderAddedEvent.getOrderData();
        showNotification(DraveVanApplication.getInstance(), orderData.getOrderId(),"New Order", orderData.getDetails().getSummary(),orderData);
    }

    @Subscribe
    public void onOrderChanged(OrderChangedEvent orderChangedEvent)
    {
        final OrderData orderData = orderChangedEvent.getOrderData();
        // A pending order re-alerts, and a watchdog checks every 45 s. It cancels after 7*60*1000
        // = 420000 ms, so up to about 45 s later than that.
        if(orderData.getDetails().isPending()) {
            showNotification(DraveVanApplication.getInstance(),orderData.getOrderId(),"New Order", orderData.getDetails().getSummary(),orderData);
            final long startTime = System.currentTimeMillis();
            // Each changed order gets its own Timer, separate from the shared reminder timer; its
            // task ends it, thread and all.
            final Timer watchdog = new Timer();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if(startTime + 7*60*1000 < System.currentTimeMillis())
                    {
                        cancelNotifications(orderData.getOrderId());
                        watchdog.cancel();
                    }

                }
            };

            watchdog.scheduleAtFixedRate(timerTask,10,45000);
        }
    }

    /**
     * Accepted, timed-out, removed and shifted orders all end that order's alerts.
     */
    @Subscribe
    public void onOrderAccepted(OrderAcceptedEvent orderAccepted)
    {
        cancelNotifications(orderAccepted.getOrderId());

    }

    @Subscribe
    public void onOrderTimeout(OrderTimeoutEvent orderTimeoutEvent)
    {
        cancelNotifications(orderTimeoutEvent.getOrderId());
    }

    @Subscribe
    public void onOrderRemoved(OrderRemovedEvent orderRemovedEvent)
    {
        cancelNotifications(orderRemovedEvent.getOrderData().getOrderId());
    }

    @Subscribe
    public void onOrderShifted(OrderShiftedEvent orderShiftedEvent)
    {
        cancelNotifications(orderShiftedEvent.getOrderId());
    }

}
