package com.dravevan.prime.today;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Connection to the background service; on connect it registers incomingMessenger so the service
 * can send connection state back.
 */
class TodaysOrdersFragment$1 implements ServiceConnection {
    final TodaysOrdersFragment fragment;

    TodaysOrdersFragment$1 (TodaysOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onServiceConnected(ComponentName name, IBinder binder) {
        fragment.serviceMessenger = new Messenger(binder);
        // Register this fragment's messenger with the service
        Message msg = Message.obtain(null, 0);
        msg.replyTo = fragment.incomingMessenger;
        try {
            fragment.serviceMessenger.send(msg);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        fragment.serviceBound = true;}

    @Override public void onServiceDisconnected(ComponentName name) {
        // Clearing the messenger stops the settings callback from sending to a lost service.
        fragment.serviceMessenger = null;
        fragment.serviceBound = false;}
}
