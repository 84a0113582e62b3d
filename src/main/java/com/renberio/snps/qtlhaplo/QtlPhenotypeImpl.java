/*
 * Phenotype data of one QTL run: its format (with_ID or no_ID), its text, and the date it was
 * entered.
 */
package com.renberio.snps.qtlhaplo;

import java.util.Date;

public class QtlPhenotypeImpl implements QtlPhenotype {
	private Date date = new Date();
	private String type;
	private String phenotypeData;

	public QtlPhenotypeImpl(String type, String data) {
		this.type = type;
		this.phenotypeData = data;
	}

	public Date getDate() {
		return date;
	}

	public String getType() {
		return type;
	}

	public String getPhenotypeData() {
		return phenotypeData;
	}
}
