package com.dravevan.prime.today;

import android.os.Handler;
import android.os.Message;

class TodaysOrdersFragment$IncomingHandler extends Handler {
        final TodaysOrdersFragment fragment;

        TodaysOrdersFragment$IncomingHandler (TodaysOrdersFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Code 1 turns offline mode on; 0 and any unknown code turn it off.
         */
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    fragment.setOfflineMode(false);
                    break;
                case 1:
                    fragment.setOfflineMode(true);
                    break;
                default:
                    fragment.setOfflineMode(false);
                    break;
            }
        }
    }
