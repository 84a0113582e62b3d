/*
 * Checked exception that adds only a serialization id to the default constructor.
 */
package com.renberio.snps.presentation.control;

public class ResultPageIsNotFoundException extends Exception {

	private static final long serialVersionUID = -8659634284922727068L;
}
