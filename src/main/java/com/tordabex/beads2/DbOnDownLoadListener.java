/*
 * Callback for a download, reporting either a hash code and save path or a failure.
 */
package com.tordabex.beads2;

public interface DbOnDownLoadListener {
	void downLoadCompleted(Integer hashCode, String savePath);
	void downLoadFalse();
}
