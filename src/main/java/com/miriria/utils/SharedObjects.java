/*
 * Holds one static Android Context, which stays null until a caller assigns it.
 */
package com.miriria.utils;

import android.content.Context;

public class SharedObjects {
	
	public static Context context;

}
