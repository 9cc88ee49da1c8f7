/*
 * Stand-in for the simple-fb library's publish listener (see SimpleFacebook.java).
 */
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
	public void onException(Throwable throwable);

	public void onFail(String reason);

	public void onThinking();

	public void onComplete(String response);
}
