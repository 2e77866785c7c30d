/*
 * Callbacks for a banner's load outcome: success, failure with a RequestException, no ad found,
 * and a click.
 */
package com.zallera.sdk;

public interface BannerListener {

	public void bannerLoadSucceeded();
	
	public void bannerLoadFailed(RequestException e);
	
	public void noAdFound();
	
	public void adClicked();

}
