/*
 * Stand-in for the simple-fb library's logout listener (see SimpleFacebook.java).
 */
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
	public void onFail(String reason);

	public void onException(Throwable throwable);

	public void onThinking();

	public void onLogout();
}
