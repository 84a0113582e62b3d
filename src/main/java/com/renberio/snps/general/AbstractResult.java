/*
 * Base for the output of an external program run: the whole output stream is read at
 * construction, so it can be opened again as often as needed after the run's files are gone.
 * release deletes the run's temporary directory.
 */
package com.renberio.snps.general;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public abstract class AbstractResult implements Result {
	private String data;
	private String tempDirPath;

	public AbstractResult(InputStream is, String tempDirPath) {
		this.tempDirPath = tempDirPath;
		try {
			data = IOUtils.toString(is, "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	public InputStream openStream() {
		return IOUtils.toInputStream(data);
	}

	public String getData() {
		return data;
	}

	public void release() {
		FileUtils.deleteQuietly(new File(tempDirPath));
	}
}
