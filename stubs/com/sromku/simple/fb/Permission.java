/*
 * Stand-in for the simple-fb library's permissions (see SimpleFacebook.java in this folder).
 */
package com.sromku.simple.fb;

public class Permission {

	public enum Type {
		READ, PUBLISH
	}
}
