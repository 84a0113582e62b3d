/*
 * The contract for the settings of one run: a getter and setter pair for each setting. On/off
 * switches are booleans, the two initial values are nullable Double, and the remaining settings
 * are strings. AbstractQtlOption implements every pair with a stored field. QtlhaploServiceImpl
 * hands an instance to QtlhaploUtils.saveOptionFile to produce the option file for the program.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.general.Option;

public interface QtlOption extends Option {

	String getFileFormat();

	void setFileFormat(String fileFormat);
	
	String getPhenotypeFormat();
	
	/**
	 * The parameter is named fileFormat, but this setter is the phenotype-format counterpart;
	 * AbstractQtlOption stores the value in phenotypeFormat, not fileFormat.
	 */
	void setPhenotypeFormat(String fileFormat);

	boolean isPairwiseLd();

	void setPairwiseLd(boolean pairwiseLd);

	boolean isHaplotype();

	void setHaplotype(boolean haplotype);

	String getTargetHaplotype();

	void setTargetHaplotype(String targetHaplotype);

	/**
	 * Switch and value are separate settings. Setting testOfHaplotypeSet does not turn on
	 * useTestOfHaplotypeSet, and the same holds for usePermutation and permutation.
	 */
	boolean isUseTestOfHaplotypeSet();

	void setUseTestOfHaplotypeSet(boolean useTestOfHaplotypeSet);

	String getTestOfHaplotypeSet();

	void setTestOfHaplotypeSet(String testOfHaplotypeSet);

	/**
	 * The three mode-of-inheritance switches are independent of each other. In AbstractQtlOption,
	 * only dominant defaults to true.
	 */
	boolean isUseModeOfInheritanceDominant();

	void setUseModeOfInheritanceDominant(boolean useModeOfInheritanceDominant);

	boolean isUseModeOfInheritanceGenotype();

	void setUseModeOfInheritanceGenotype(boolean useModeOfInheritanceGenotype);

	boolean isUseModeOfInheritanceRecessive();

	void setUseModeOfInheritanceRecessive(boolean useModeOfInheritanceRecessive);

	boolean isQtl();
	
	void setQtl(boolean qtl);

	boolean isDiplotypeOutput();

	void setDiplotypeOutput(boolean diplotypeOutput);

	String getSelectLoci();

	void setSelectLoci(String selectLoci);

	String getRejectMissing();

	void setRejectMissing(String rejectMissing);

	String getSnpRejection();

	void setSnpRejection(String snpRejection);

	String getInitialize();

	void setInitialize(String initialize);

	String getEmInteractionCriteria();

	void setEmInteractionCriteria(String emInteractionCriteria);

	String getMaximumLrcSearch();

	void setMaximumLrcSearch(String maximumLrcSearch);

	/**
	 * These return a boxed Double that is null by default in AbstractQtlOption, so callers must
	 * not unbox without checking.
	 */
	Double getInitialPentranceQm();

	void setInitialPentranceQm(Double initialPentranceQm);

	Double getInitialPentranceQp();

	void setInitialPentranceQp(Double initialPentranceQp);

	boolean isUsePermutation();

	void setUsePermutation(boolean usePermutation);

	String getPermutation();

	void setPermutation(String permutation);

	String getBootstrap();

	void setBootstrap(String bootstrap);

	String getSignificanceLevel();

	void setSignificanceLevel(String significanceLevel);

	boolean isHtSnp();

	void setHtSnp(boolean htSnp);

	String getFrequencyThreshold();

	void setFrequencyThreshold(String frequencyThreshold);

}
