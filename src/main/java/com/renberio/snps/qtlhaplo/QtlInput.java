/*
 * An input that also reports its data format name, with string constants for prefile, original and
 * hapmap.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.general.Input;

public interface QtlInput extends Input {

	public static final String PREFILE = "prefile";
	
	public static final String ORIGINAL = "original";

	public static final String HAPMAP = "hapmap";
	
	String getType();
}
