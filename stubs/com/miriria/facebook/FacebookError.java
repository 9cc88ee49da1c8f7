/*
 * Stand-in for the old Facebook SDK's error (see Facebook.java in this folder).
 */
package com.miriria.facebook;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
