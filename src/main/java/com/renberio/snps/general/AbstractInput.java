/*
 * Base for job inputs: keeps the payload text given at construction and the date the input was
 * made.
 */
package com.renberio.snps.general;

import java.util.Date;

public abstract class AbstractInput implements Input {
	private Date date = new Date();
	private String data;

	public AbstractInput(String data) {
		this.data = data;
	}

	public Date getDate() {
		return date;
	}

	public String getInputData() {
		return data;
	}
}
