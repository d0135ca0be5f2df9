/*
 * Callback for the outcome of a share: completed, failed or cancelled.
 */
package com.belviza.infinitemovies.share;

public interface ShareListener {

	public void onShareComplete();

	public void onShareError();

	public void onShareCancel();

}
