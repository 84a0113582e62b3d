/*
 * Declares a job result, readable as a stream or string, with release.
 */
package com.renberio.snps.general;

import java.io.InputStream;

public interface Result {
	public InputStream openStream();

	public String getData();

	public void release();
}
