package com.miriria.customs;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecking {

	/** True when the device has a connected network. */
	public boolean isOnline(ConnectivityManager cm) {
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
