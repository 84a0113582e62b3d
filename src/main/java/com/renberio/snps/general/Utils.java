/*
 * Writes a string to the file at path as UTF-8; an IOException is printed and then rethrown as an
 * unchecked RuntimeException.
 */
package com.renberio.snps.general;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class Utils {

	public static void saveString(String path, String data) {
		try {
			File file = new File(path);
			FileUtils.writeStringToFile(file, data, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
