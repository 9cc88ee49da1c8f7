package com.miriria;

/**
 * Receivers of the back-step relays get no arguments, only the fact that the fragment asked to
 * go back.
 */
public interface ServicePreviousSelctionHelperListener{
	public void onServicePreviousSelectionHelperListener();
}
