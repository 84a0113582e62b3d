/*
 * Holds every setting that QtlOption declares as a plain mutable field, with getters and setters
 * and no synchronization. QtlhaploServiceImpl uses such an object twice for each run. It hashes
 * the object into the name of the run's temporary directory. It also hands the object to
 * QtlhaploUtils.saveOptionFile, which writes the option file that QtlResultCallable passes to the
 * program after -f. No setter here checks, trims or converts its argument. Numeric settings other
 * than the two initial values stay strings and are never parsed in this class.
 */
package com.renberio.snps.qtlhaplo;

public abstract class AbstractQtlOption implements QtlOption {
	
	/**
	 * Defaults to the prefile constant of QtlInput, so a new option object describes prefile input
	 * until setFileFormat is called.
	 */
	private String fileFormat = QtlInput.PREFILE;
	
	/**
	 * The default phenotype format is the literal "no_ID"; the setter accepts any string,
	 * including null.
	 */
	private String phenotypeFormat = "no_ID";

	/**
	 * Of the plain booleans, only haplotype and useModeOfInheritanceDominant start true; every
	 * other flag starts false, either explicitly or by Java's default.
	 */
	private boolean pairwiseLd = false;

	private boolean haplotype = true;

	/**
	 * Has no initializer, so it starts null. The same holds for the other String settings without
	 * an initializer (testOfHaplotypeSet, selectLoci, snpRejection, rejectMissing,
	 * emInteractionCriteria, maximumLrcSearch, permutation, bootstrap, significanceLevel). Code
	 * that writes the settings out must handle null for each of them.
	 */
	private String targetHaplotype;

    /**
     * The switch and the testOfHaplotypeSet string are set independently; nothing here makes one
     * depend on the other.
     */
    private boolean useTestOfHaplotypeSet = false;
    
    private String testOfHaplotypeSet;

    /**
     * The three mode-of-inheritance flags are separate booleans with no exclusivity rule, so none,
     * one or several can be true at once. The defaults are dominant true, recessive false and
     * genotype false.
     */
    private boolean useModeOfInheritanceDominant = true;

    private boolean useModeOfInheritanceRecessive = false;

    private boolean useModeOfInheritanceGenotype = false;

    private boolean qtl = false;

	private boolean diplotypeOutput = false;

	private String selectLoci;

	private String snpRejection;

	private String rejectMissing;

	/**
	 * The initialization method defaults to the string "uniform" and is only replaced through
	 * setInitialize.
	 */
	private String initialize = "uniform";

	/**
	 * Boxed Double instead of double so that null is possible. Both initial values start null, and
	 * their getters return the stored reference as-is, so a caller unboxing them must check for
	 * null first.
	 */
	private Double initialPentranceQp = null;

	private Double initialPentranceQm = null;

	private String emInteractionCriteria;

	private String maximumLrcSearch;

	/**
	 * Starts false by Java's default. It is stored apart from the permutation string below, which
	 * starts null, so turning the switch on does not supply a value.
	 */
	private boolean usePermutation;

	private String permutation;

	private String bootstrap;

	private String significanceLevel;

    /**
     * htSnp starts false.
     */
    private boolean htSnp = false;

	/**
	 * The frequency threshold is kept as the text "0.03", not as a number, so whatever string is
	 * set is passed on unchanged.
	 */
	private String frequencyThreshold = "0.03";

	public boolean isDiplotypeOutput() {
		// Like every getter in this class, it returns the stored field directly, with no
		// derivation or default substitution.
		return diplotypeOutput;
	}

	public void setDiplotypeOutput(boolean diplotypeOutput) {
		// Like every setter in this class, it overwrites the field without validation, so the last
		// call wins.
		this.diplotypeOutput = diplotypeOutput;
	}

	/**
	 * @return the emInteractionCriteria
	 */
	public String getEmInteractionCriteria() {
		return emInteractionCriteria;
	}

	/**
	 * @param emInteractionCriteria
	 *            the emInteractionCriteria to set
	 */
	public void setEmInteractionCriteria(String emInteractionCriteria) {
		this.emInteractionCriteria = emInteractionCriteria;
	}

	/**
	 * @return the fileFormat
	 */
	public String getFileFormat() {
		return fileFormat;
	}

	/**
	 * @param fileFormat
	 *            the fileFormat to set
	 */
	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	/**
	 * @return the frequencyThreshold
	 */
	public String getFrequencyThreshold() {
		return frequencyThreshold;
	}

	/**
	 * @param frequencyThreshold
	 *            the frequencyThreshold to set
	 */
	public void setFrequencyThreshold(String frequencyThreshold) {
		this.frequencyThreshold = frequencyThreshold;
	}

	/**
	 * @return the haplotype
	 */
	public boolean isHaplotype() {
		return haplotype;
	}

	/**
	 * @param haplotype
	 *            the haplotype to set
	 */
	public void setHaplotype(boolean haplotype) {
		this.haplotype = haplotype;
	}

	/**
	 * @return the htSnp
	 */
	public boolean isHtSnp() {
		return htSnp;
	}

	/**
	 * @param htSnp
	 *            the htSnp to set
	 */
	public void setHtSnp(boolean htSnp) {
		this.htSnp = htSnp;
	}

	/**
	 * @return the initialize
	 */
	public String getInitialize() {
		return initialize;
	}

	/**
	 * @param initialize
	 *            the initialize to set
	 */
	public void setInitialize(String initialize) {
		this.initialize = initialize;
	}

	/**
	 * @return the maximumLrcSearch
	 */
	public String getMaximumLrcSearch() {
		return maximumLrcSearch;
	}

	/**
	 * @param maximumLrcSearch
	 *            the maximumLrcSearch to set
	 */
	public void setMaximumLrcSearch(String maximumLrcSearch) {
		this.maximumLrcSearch = maximumLrcSearch;
	}

	/**
	 * @return the pairwiseLd
	 */
	public boolean isPairwiseLd() {
		return pairwiseLd;
	}

	/**
	 * @param pairwiseLd
	 *            the pairwiseLd to set
	 */
	public void setPairwiseLd(boolean pairwiseLd) {
		this.pairwiseLd = pairwiseLd;
	}

	/**
	 * @return the permutation
	 */
	public String getPermutation() {
		return permutation;
	}

	/**
	 * @param permutation
	 *            the permutation to set
	 */
	public void setPermutation(String permutation) {
		this.permutation = permutation;
	}

	/**
	 * @return the rejectMissing
	 */
	public String getRejectMissing() {
		return rejectMissing;
	}

	/**
	 * @param rejectMissing
	 *            the rejectMissing to set
	 */
	public void setRejectMissing(String rejectMissing) {
		this.rejectMissing = rejectMissing;
	}

	/**
	 * @return the selectLoci
	 */
	public String getSelectLoci() {
		return selectLoci;
	}

	/**
	 * @param selectLoci
	 *            the selectLoci to set
	 */
	public void setSelectLoci(String selectLoci) {
		this.selectLoci = selectLoci;
	}

	/**
	 * @return the snpRejection
	 */
	public String getSnpRejection() {
		return snpRejection;
	}

	/**
	 * @param snpRejection
	 *            the snpRejection to set
	 */
	public void setSnpRejection(String snpRejection) {
		this.snpRejection = snpRejection;
	}

	/**
	 * @return the usePermutation
	 */
	public boolean isUsePermutation() {
		return usePermutation;
	}

	/**
	 * @param usePermutation
	 *            the usePermutation to set
	 */
	public void setUsePermutation(boolean usePermutation) {
		this.usePermutation = usePermutation;
	}

	/**
	 * @return the bootstrap
	 */
	public String getBootstrap() {
		return bootstrap;
	}

	/**
	 * @param bootstrap
	 *            the bootstrap to set
	 */
	public void setBootstrap(String bootstrap) {
		this.bootstrap = bootstrap;
	}

	/**
	 * @return the initialPentranceQm
	 */
	public Double getInitialPentranceQm() {
		return initialPentranceQm;
	}

	/**
	 * @param initialPentranceQm
	 *            the initialPentranceQm to set
	 */
	public void setInitialPentranceQm(Double initialPentranceQm) {
		this.initialPentranceQm = initialPentranceQm;
	}

	/**
	 * @return the initialPentranceQp
	 */
	public Double getInitialPentranceQp() {
		return initialPentranceQp;
	}

	/**
	 * @param initialPentranceQp
	 *            the initialPentranceQp to set
	 */
	public void setInitialPentranceQp(Double initialPentranceQp) {
		this.initialPentranceQp = initialPentranceQp;
	}

	/**
	 * @return the significanceLevel
	 */
	public String getSignificanceLevel() {
		return significanceLevel;
	}

	/**
	 * @param significanceLevel
	 *            the significanceLevel to set
	 */
	public void setSignificanceLevel(String significanceLevel) {
		this.significanceLevel = significanceLevel;
	}

	/**
	 * @return the targetHaplotype
	 */
	public String getTargetHaplotype() {
		return targetHaplotype;
	}

	/**
	 * @param targetHaplotype
	 *            the targetHaplotype to set
	 */
	public void setTargetHaplotype(String targetHaplotype) {
		this.targetHaplotype = targetHaplotype;
	}

	/**
	 * @return the testOfHaplotypeSet
	 */
	public String getTestOfHaplotypeSet() {
		return testOfHaplotypeSet;
	}

	/**
	 * @param testOfHaplotypeSet
	 *            the testOfHaplotypeSet to set
	 */
	public void setTestOfHaplotypeSet(String testOfHaplotypeSet) {
		this.testOfHaplotypeSet = testOfHaplotypeSet;
	}

	/**
	 * @return the useModeOfInheritanceDominant
	 */
	public boolean isUseModeOfInheritanceDominant() {
		return useModeOfInheritanceDominant;
	}

	/**
	 * @param useModeOfInheritanceDominant
	 *            the useModeOfInheritanceDominant to set
	 */
	public void setUseModeOfInheritanceDominant(
			boolean useModeOfInheritanceDominant) {
		this.useModeOfInheritanceDominant = useModeOfInheritanceDominant;
	}

	/**
	 * @return the useModeOfInheritanceGenotype
	 */
	public boolean isUseModeOfInheritanceGenotype() {
		return useModeOfInheritanceGenotype;
	}

	/**
	 * @param useModeOfInheritanceGenotype
	 *            the useModeOfInheritanceGenotype to set
	 */
	public void setUseModeOfInheritanceGenotype(
			boolean useModeOfInheritanceGenotype) {
		this.useModeOfInheritanceGenotype = useModeOfInheritanceGenotype;
	}

	/**
	 * @return the useModeOfInheritanceRecessive
	 */
	public boolean isUseModeOfInheritanceRecessive() {
		return useModeOfInheritanceRecessive;
	}

	/**
	 * @param useModeOfInheritanceRecessive
	 *            the useModeOfInheritanceRecessive to set
	 */
	public void setUseModeOfInheritanceRecessive(
			boolean useModeOfInheritanceRecessive) {
		this.useModeOfInheritanceRecessive = useModeOfInheritanceRecessive;
	}

	/**
	 * @return the useTestOfHaplotypeSet
	 */
	public boolean isUseTestOfHaplotypeSet() {
		return useTestOfHaplotypeSet;
	}

	/**
	 * @param useTestOfHaplotypeSet
	 *            the useTestOfHaplotypeSet to set
	 */
	public void setUseTestOfHaplotypeSet(boolean useTestOfHaplotypeSet) {
		this.useTestOfHaplotypeSet = useTestOfHaplotypeSet;
	}

	/**
	 * @return the phenotypeFormat
	 */
	public String getPhenotypeFormat() {
		return phenotypeFormat;
	}

	/**
	 * @param phenotypeFormat
	 *            the phenotypeFormat to set
	 */
	public void setPhenotypeFormat(String phenotypeFormat) {
		this.phenotypeFormat = phenotypeFormat;
	}

	/**
	 * @return the qtl
	 */
	public boolean isQtl() {
		return qtl;
	}

	/**
	 * @param qtl
	 *            the qtl to set
	 */
	public void setQtl(boolean qtl) {
		this.qtl = qtl;
	}

}
