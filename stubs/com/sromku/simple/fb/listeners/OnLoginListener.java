/*
 * Stand-in for the simple-fb library's login listener (see SimpleFacebook.java).
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {
	public void onFail(String reason);

	public void onException(Throwable throwable);

	public void onThinking();

	public void onLogin();

	public void onNotAcceptingPermissions(Permission.Type type);
}
