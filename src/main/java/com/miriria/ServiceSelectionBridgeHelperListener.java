package com.miriria;

/**
 * The outward side of the page 0 relay: the receiver set through
 * setServiceSelectionBridgeHelperListener gets the category ID of each top-level pick.
 */
public interface ServiceSelectionBridgeHelperListener{
	public void onServiceSelectionBridgeHelperCallback(int categoryID);
}
