/*
 * Handles the popup settings menu. Lock and unlock open a PasswordDialog in the matching mode. The
 * Wi-Fi item notifies the bound service and opens the system Wi-Fi settings screen. The menu-app
 * item launches another app by package name, or opens its market page when it can't be launched.
 * Returns false for every item.
 */
package com.dravevan.prime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dravevan.prime.locker.PasswordDialog;

class BaseFragmentMenuListener implements PopupMenu.OnMenuItemClickListener {
	final BaseFragment fragment;

	BaseFragmentMenuListener(BaseFragment targetFragment) {
		fragment = targetFragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.lock: {
                (new PasswordDialog(fragment.activity, "lock")).show();
                break;
            }
            case R.id.un_lock: {
                (new PasswordDialog(fragment.activity, "unlock")).show();
                break;
            }
			case R.id.menu_item_wifi_settings: {
				// Sends a message with what 0 and a boolean under the wifi_settings_opened string
				// key. It goes out only while the activity's service is bound, and a failed send
				// is printed while the settings screen still opens.
				Message m = Message.obtain();
				m.what = 0;

				Bundle bundle = new Bundle();
				bundle.putBoolean(fragment.getString(R.string.wifi_settings_opened),true);
				m.setData(bundle);

				if (fragment.activity.isServiceBound()) {
					try {
						fragment.activity.getServiceMessenger().send(m);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				fragment.startActivity(intent);
				break;
			}
			case R.id.menu_item_choose_restaurant_menu: {
				String packageName = fragment.getString(R.string.restaurant_menu_package);
				Intent intentosAppLaunch = fragment.activity.getPackageManager().getLaunchIntentForPackage(packageName);

				if (intentosAppLaunch != null) {
					fragment.startActivity(intentosAppLaunch);
					fragment.activity.setExternalAppLaunched(true);
				} else {
					intentosAppLaunch = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id="+packageName));

					fragment.startActivity(intentosAppLaunch);
				}
				break;
			}
		}
		return false;
	}
}
