/*
 * Read-only phenotype data with a date and type; QtlhaploServiceImpl writes getPhenotypeData to a
 * file for the run.
 */
package com.renberio.snps.qtlhaplo;

import java.util.Date;

public interface QtlPhenotype {
	
	/**
	 * @return the date
	 */
	public Date getDate();

	/**
	 * @return the type
	 */
	public String getType();
	
	public String getPhenotypeData();
	
}
