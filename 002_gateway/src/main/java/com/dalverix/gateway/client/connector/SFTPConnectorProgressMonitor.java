/*
 * Tracks transfer progress as a whole-number percentage: init resets the counters with the
 * expected size, count adds each chunk and raises percent when it grows, and it always returns
 * true, so a transfer is never cancelled.
 */
package com.dalverix.gateway.client.connector;

import com.jcraft.jsch.SftpProgressMonitor;

class SFTPConnectorProgressMonitor implements SftpProgressMonitor {

	long count = 0;
	long max = 0;

	public void init(int op, String src, String dest, long max) {
		this.max = max;
		count = 0;
		percent = -1;
	}
	
	private long percent = -1;
	public boolean count(long count) {
		this.count += count;

		if (percent >= this.count * 100 / max) {
			return true;
		}

		percent = this.count * 100 / max;

		return true;
	}
	
	public void end() {
	}
	
	public long getPercent(){
		return percent;
	}

}
