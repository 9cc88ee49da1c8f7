/*
 * A callback that hands its receiver one int, the subCategoryID, on each call.
 */
package com.miriria;

public interface ServiceSubSelectionBridgeHelperListener{
	public void onServiceSubSelectionBridgeHelperCallback(int subCategoryID);
}
