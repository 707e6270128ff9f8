/*
 * Contract for a class that moves a message one version forward or back. TransformHandler finds
 * these classes by a version-and-format naming scheme.
 */
package com.dalverix.gateway.client.einv.transform.proc;

import com.dalverix.gateway.client.einv.transform.TransformException;

/**
 * 調整電文格式為下一版或前一版的電文格式
 *
 */
public interface Transformer {

	
	public TransformObject toNextVersion(TransformObject msg)
	throws TransformException;
	
	public TransformObject toPreVersion(TransformObject msg)
	throws TransformException;
	
	public boolean transAable(TransformObject msg);
}
