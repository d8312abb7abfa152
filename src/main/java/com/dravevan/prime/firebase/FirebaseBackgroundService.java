/*
 * Keeps a logged-in restaurant connected to a Firebase realtime database, turning its order and
 * config data into Otto bus events and sending periodic heartbeats. Each start reads the user id,
 * token and paths from RestaurantAppUser into static fields, but connects only while the static
 * initialized flag is false. Connecting authenticates with the custom token and attaches an order
 * child listener and a config value listener. Accepted orders and handled update prompts are
 * written back to the database. Config flags can pause order listening, force a new token through
 * FirebaseClient.resetFirebase, or announce an app update. A bound client uses the Messenger to
 * register for heartbeat results and to start the heartbeat.
 */
package com.dravevan.prime.firebase;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.firebase.client.AuthData;
import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.FirebaseException;
import com.firebase.client.ValueEventListener;
import com.squareup.otto.Subscribe;
import com.dravevan.prime.R;
import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.apiclients.HeartbeatApi;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.OrderAcceptedEvent;
import com.dravevan.prime.bus.event.OrderAddedEvent;
import com.dravevan.prime.bus.event.OrderChangedEvent;
import com.dravevan.prime.bus.event.OrderRemovedEvent;
import com.dravevan.prime.bus.event.UpdateAppEvent;
import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.firebase.datatype.UserConfig;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.notification.NotificationsManager;
import com.dravevan.prime.webservice.RawResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.util.HashMap;
import java.util.Map;

public class FirebaseBackgroundService extends IntentService {

    /**
     * Static so it outlives a single service instance. FirebaseClient.resetFirebase and onDestroy
     * clear it so the next start connects again.
     */
    public static boolean initialized = false;

    /**
     * Connection settings, refreshed from RestaurantAppUser on every start before any connect uses
     * them; static, so they are shared by all instances.
     */
    private static String authToken = null;
    private static String firebaseUrl = null;
    private static String firebaseBasePath = null;
    private static String orderPathPrefix = null;
    private static String configPathPrefix = null;
    private static String restaurantId = null;

    /**
     * Static so the bus registration is done once across repeated onStartCommand calls; onDestroy
     * clears it so the next instance registers in place of this one.
     */
    private static boolean listenerRegistered = false;

    /**
     * Set while a blocked config has detached orderListener, so that unblocking re-attaches it
     * once instead of adding a second copy.
     */
    static boolean childListenerRemoved = false;

    private FirebaseClient firebaseClient;

    /**
     * rootRef is the environment node, firebaseUrl plus "/" plus firebaseBasePath; orderRef and
     * configRef are per-restaurant children of it.
     */
    private Firebase rootRef;
    Firebase orderRef;
    private Firebase configRef;

    private ValueEventListener configListener;
    ChildEventListener orderListener;

    private NotificationsManager notificationsManager;

    /**
     * Reply target registered by the bound client with message 0; heartbeat results go here, and
     * nothing is sent until it is set.
     */
    Messenger mActivityMessenger;
    Handler heartbeatHandler;
    private Runnable heartbeatRunnable;

    private final String orderQueuedKey = "orderQueued";

    // 0: remember the client's reply messenger, 1: restart the heartbeat
    class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // what 0 stores msg.replyTo as the reply target; what 1 rebuilds the heartbeat with
            // the current interval.
            switch (msg.what) {
                case 0:
                    mActivityMessenger = msg.replyTo;
                    break;
                case 1:
                    restartHeartbeat();
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Binder handed out by onBind; messages sent by the client are dispatched to IncomingHandler.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());

    /**
     * restaurantConnected records the last heartbeat outcome so that Connected and Disconnected
     * analytics fire only on a change; authRetryCount limits retries in unauthenticate.
     */
    boolean restaurantConnected = false;
    boolean authenticated = false;
    int authRetryCount = 0;

    public FirebaseBackgroundService() {
        super("FirebaseBackgroundService");
    }

    public FirebaseBackgroundService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Undoes what initializeService and restartHeartbeat set up, so that the next instance connects,
     * registers and beats in this one's place instead of beside it.
     */
    @Override
    public void onDestroy() {
        if (orderRef != null) {
            orderRef.removeEventListener(orderListener);
            configRef.removeEventListener(configListener);
            initialized = false;
        }
        if (notificationsManager != null) {
            BusProvider.getBus().unregister(notificationsManager);
        }
        if (listenerRegistered) {
            BusProvider.getBus().unregister(this);
            listenerRegistered = false;
        }
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
        }
        super.onDestroy();
    }

    /**
     * Does the setup directly and does not call the IntentService implementation, so no intent is
     * queued and onHandleIntent is never reached. START_STICKY asks the system to recreate the
     * service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initializeService();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Does nothing when no user id is stored. Otherwise it runs on every start and reloads the
     * token and paths, but the connection, NotificationsManager and bus registration are each
     * created only once.
     */
    private void initializeService() {
        if (isUserLoggedIn()) {
            createFirebaseClient();
            loadAuthToken();
            loadFirebasePaths();
            // The flag is static, so a second start while connected skips connectToFirebase and
            // keeps the existing listeners.
            if (!initialized) {
                connectToFirebase();
                initialized = true;
                LogHelper.logState("FirebaseService", getApplicationContext().getString(R.string.firebase_connecting));
            }
            LogHelper.logState("FirebaseService", getApplicationContext().getString(R.string.firebase_connecting));

            if (notificationsManager == null) {
                notificationsManager = new NotificationsManager(getApplicationContext());
            }

            try {
                // The flag is static and is cleared only in onDestroy, so repeated starts register
                // this service on the bus only once.
                if (!listenerRegistered) {
                    BusProvider.getBus().register(this);
                    listenerRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also stores the id in the static restaurantId, which the order and config paths are built
     * from.
     */
    private boolean isUserLoggedIn() {
        restaurantId = RestaurantAppUser.getInstance().getUserId();
        LogHelper.logState("FirebaseService", getApplicationContext().getString(R.string.user_id) + restaurantId);
        return !TextUtils.isEmpty(restaurantId);
    }

    private void loadAuthToken() {
        authToken = firebaseClient.getToken();
    }

    private void createFirebaseClient() {
        firebaseClient = new FirebaseClient(getApplicationContext());
    }

    private void loadFirebasePaths() {
        RestaurantAppUser restaurantAppUser = RestaurantAppUser.getInstance();
        firebaseUrl = restaurantAppUser.getFirebaseUrl();
        firebaseBasePath = restaurantAppUser.getFirebaseEnvironment();
        orderPathPrefix = restaurantAppUser.getFirebaseUsersDataPath();
        configPathPrefix = restaurantAppUser.getFirebaseUsersConfigPath();
    }

    /**
     * Clearing newOrder means onChildAdded will not report this order as new again, for example
     * when the listener is re-attached.
     */
    @Subscribe
    public void writeBackToFirebase(OrderAcceptedEvent orderAccepted) {
        if (orderRef != null) {
            String orderId = orderAccepted.getOrderId();
            orderRef.child(orderId).child("newOrder").setValue(false);
        }
    }

    /**
     * Order matters: orderRef must exist before addOrderListener, and rootRef before
     * addConfigListener builds configRef. A FirebaseException only prints its stack trace, so the
     * instance is left without listeners.
     */
    private void connectToFirebase() {
        try {
            // A reconnect (new token, new login) on this instance replaces its listeners; the old
            // ones would go on delivering every order event a second time.
            if (orderRef != null) {
                orderRef.removeEventListener(orderListener);
                configRef.removeEventListener(configListener);
            }
            rootRef = new Firebase(firebaseUrl + "/" + firebaseBasePath);
            orderRef = rootRef.child(orderPathPrefix + restaurantId);
            // The listeners are attached right after the call, without waiting for the
            // authentication result.
            authenticate();
            addOrderListener();
            addConfigListener();
        } catch (FirebaseException firebaseException) {
            firebaseException.printStackTrace();
        }
    }

    private void addOrderListener() {
        orderListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                String orderId = dataSnapshot.getKey();
                // The child keyed "alert" is not an order and is skipped in every callback.
                if (!orderId.equals("alert")) {
                    Map<String, Object> order = (Map<String, Object>) dataSnapshot.getValue();
                    OrderData orderData = new OrderData(orderId, order);
                    // Only orders flagged as new are announced and tracked; other existing orders
                    // stay silent.
                    if (orderData.getDetails().isNewOrder()) {
                        HashMap<String, Object> trackOrderData = new HashMap<>();
                        trackOrderData.put("Order Id", orderData.getOrderId());
                        trackOrderData.put("Timestamp", Utility.getCurrentTimestamp());
                        trackOrderData.put("app_placed_at", orderData.getDetails().getAppPlacedAt());
                        AnalyticsHelper.trackEventWithProperties("Order Added", trackOrderData);
                        BusProvider.getBus().post(new OrderAddedEvent(orderData));
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                String orderId = dataSnapshot.getKey();
                if (!orderId.equals("alert")) {
                    Map<String, Object> order = (Map<String, Object>) dataSnapshot.getValue();
                    OrderData orderData = new OrderData(orderId, order);
                    BusProvider.getBus().post(new OrderChangedEvent(orderData));
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String orderId = dataSnapshot.getKey();
                if (!orderId.equals("alert")) {
                    Map<String, Object> order = (Map<String, Object>) dataSnapshot.getValue();
                    OrderData orderData = new OrderData(orderId, order);
                    BusProvider.getBus().post(new OrderRemovedEvent(orderData));
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        };
        orderRef.addChildEventListener(orderListener);
    }

    /**
     * On success it sets authenticated; on failure it shows the error as a toast and goes through
     * unauthenticate, which retries.
     */
    final void authenticate() {
        rootRef.authWithCustomToken(authToken, new Firebase.AuthResultHandler() {
            @Override
            public void onAuthenticated(AuthData authData) {
                authenticated = true;
            }

            @Override
            public void onAuthenticationError(FirebaseError firebaseError) {
                Alerts.showToast(getApplicationContext(), firebaseError.getMessage(), true);
                authenticated = false;
                unauthenticate();
            }
        });
    }

    final void unauthenticate() {
        rootRef.unauth(new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                // The counter starts at 0 and is checked before it is incremented, so counts 0
                // through 5 each retry, giving at most six retries per service instance.
                if (authRetryCount <= 5) {
                    authenticate();
                    authRetryCount++;
                }
            }
        });
    }

    /**
     * The value listener fires once with the current config and again on each change.
     */
    private void addConfigListener() {
        configRef = rootRef.child(configPathPrefix + restaurantId);
        configListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    try {
                        Map<String, Object> configMap = (Map<String, Object>) dataSnapshot.getValue();
                        UserConfig userConfig = new UserConfig(configMap);

                        // Blocking detaches order events only; config events keep arriving, so a
                        // later unblocked config can re-attach the same orderListener.
                        if (userConfig.getBlocked()) {
                            //While blocked, stop listening for order changes
                            orderRef.removeEventListener(orderListener);
                            childListenerRemoved = true;
                            LogHelper.logState("FirebaseService", "Firebase data listener removed");
                        } else if (childListenerRemoved) {
                            orderRef.addChildEventListener(orderListener);
                            childListenerRemoved = false;
                            LogHelper.logState("FirebaseService", "Firebase data listener added");
                        }

                        // resetFirebase stops this service, which runs onDestroy, and fetches a
                        // new token before starting the service again.
                        if (userConfig.getIssueNewToken()) {
                            restartService();
                        }

                        // Posts false, so setUpdateAvailableToFalse ignores this event; only an
                        // event carrying true clears the flag.
                        if (userConfig.getUpdateAvailable()) {
                            BusProvider.getBus().post(new UpdateAppEvent(false));
                        }

                        LogHelper.logState("FirebaseService", "Config data changed");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsHelper.trackEventWithNoProperties("Firebase returned null data snapshot");
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                try {
                    // Only PERMISSION_DENIED (-3) triggers a restart. Other cancellations are only caught
                    // here.
                    if (FirebaseError.PERMISSION_DENIED == firebaseError.getCode()) {
                        AnalyticsHelper.trackEventWithNoProperties("Firebase fatal connection issue");
                        restartService();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        configRef.addValueEventListener(configListener);
        LogHelper.logState("FirebaseService", getApplicationContext().getString(R.string.firebase_listening));
    }

    /**
     * Resets the updateAvailable flag once the update event has been handled. configRef is set
     * only after a connect.
     */
    @Subscribe
    public void setUpdateAvailableToFalse(UpdateAppEvent updateAppEvent) {
        if (updateAppEvent.getUpdate()) {
            configRef.child("updateAvailable").setValue(false);
        }
    }

    final void restartService() {
        firebaseClient.resetFirebase();
        LogHelper.logState("FirebaseService", getApplicationContext().getString(R.string.firebase_restarting));
    }

    /**
     * Schedules this service to start again 1000 ms after the app's task is removed.
     * ELAPSED_REALTIME does not wake the device, so the start may be delayed while it sleeps.
     * FLAG_ONE_SHOT lets the PendingIntent fire only once.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            Intent restartService = new Intent(getApplicationContext(), getClass());
            restartService.setPackage(getPackageName());
            PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First call: builds a Handler and a runnable that sends a heartbeat and reschedules itself.
     * Later calls: cancel the pending run, drop the handler and recurse, so the interval is read
     * again.
     */
    final void restartHeartbeat() {
        if (heartbeatHandler == null) {

            int heartbeatInterval = RestaurantAppUser.getInstance().getHeartbeatInterval();
            // The interval is stored in seconds; for example 30 gives a delay of 30000 ms both
            // before the first beat and between beats.
            final int heartbeatDelay = heartbeatInterval * 1000;
            // Bound to the Looper of the calling thread, which is where each beat runs and
            // reschedules.
            heartbeatHandler = new Handler();
            heartbeatRunnable = new Runnable() {
                @Override
                public void run() {
                    HeartbeatApi api = new HeartbeatApi();
                    api.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
                    api.addParam("is_online", String.valueOf(RestaurantAppUser.getInstance().isOnline()));
                    api.addDefaultParams();
                    WebServiceHelper.sendRequest(api, new WebServiceHelper.Callback<RawResponse, DraveVanErrorResponse>() {
                        @Override
                        public void onSuccess(RawResponse response) {
                            sendMessageToClient(0);
                            if (!restaurantConnected) {
                                restaurantConnected = true;
                                AnalyticsHelper.trackEventWithNoProperties("Restaurant Connected");
                            }
                        }

                        @Override
                        public void onError(DraveVanErrorResponse draveVanErrorResponse) {
                            sendMessageToClient(1);
                            if (restaurantConnected) {
                                restaurantConnected = false;
                                AnalyticsHelper.trackEventWithNoProperties("Restaurant Disconnected");
                            }
                        }
                    });
                    // Rescheduled before the request completes, so beats keep their pace even
                    // while a response is outstanding.
                    heartbeatHandler.postDelayed(this, heartbeatDelay);
                }
            };
            heartbeatHandler.postDelayed(heartbeatRunnable, heartbeatDelay);
        } else {
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
            heartbeatHandler = null;
            restartHeartbeat();
        }
    }

    /**
     * Sends 0 after a successful heartbeat and 1 after a failed one. A RemoteException only prints
     * its stack trace.
     */
    public void sendMessageToClient(int opCode) {
        try {
            if (mActivityMessenger != null) {
                Message message = Message.obtain(null, opCode);
                mActivityMessenger.send(message);
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
    }
}
