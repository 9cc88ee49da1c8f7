/*
 * A no-argument callback: its receiver learns only that a back step was asked for.
 */
package com.miriria;

public interface ServicePreviousSubSelctionHelperListener{
	public void onServicePreviousSubSelectionHelperListener();
}
