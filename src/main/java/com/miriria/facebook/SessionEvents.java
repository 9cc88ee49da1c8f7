package com.miriria.facebook;

import java.util.ArrayList;
import java.util.List;

/** Tells the screens waiting on a Facebook sign-in how it ended. */
public class SessionEvents {
	private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();

	public interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}

	public static synchronized void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	/** Each listener hears of the one sign-in it waited for, then is dropped. */
	public static void onLoginSuccess() {
		List<AuthListener> listeners;
		synchronized (SessionEvents.class) {
			listeners = new ArrayList<AuthListener>(authListeners);
			authListeners.clear();
		}
		for (AuthListener listener : listeners) {
			listener.onAuthSucceed();
		}
	}
}
