/*
 * Declares a job input: a date plus its payload as text.
 */
package com.renberio.snps.general;

import java.util.Date;

public interface Input {
	public Date getDate();

	public String getInputData();
}
