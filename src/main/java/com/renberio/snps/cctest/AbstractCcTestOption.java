/*
 * Holds the case-control test settings as mutable fields with default values, each exposed through
 * the plain getter and setter pair that CaseControlTestOption declares. No setter checks or
 * converts its argument, so whatever a caller stores (zero, a negative number or null) reaches
 * CaseControlTestUtils.saveOptionFile unchanged. That method turns each boolean into yes or no and
 * writes every other value by string concatenation. CaseControlTestServiceImpl.exec reads the
 * settings once, when it writes the option file before queuing the run, so a setter called after
 * exec returns does not affect that run. Being abstract, the class is only instantiated through a
 * subclass.
 */
package com.renberio.snps.cctest;

public abstract class AbstractCcTestOption implements CaseControlTestOption {

	/**
	 * 標準出力(オプション設定)
	 */
	private boolean outputLogFile = false;
	/**
	 * Output and silent standard output default to false and are written as two separate yes/no
	 * lines, so both may be true at once; nothing in this class reconciles them.
	 */
	private boolean outputStandardOutput = false;
	private boolean silentStandardOutput = false;

	/**
	 * Selection of method
	 */
	private boolean deltaTAC = false;
	/**
	 * A Java identifier cannot begin with a digit, hence the s prefix; saveOptionFile writes this
	 * field and the next two under keys beginning with 2x2-.
	 */
	private boolean s2x2Fisher = false;
	private boolean s2x2Pearson = false;
	private boolean s2x2Gtest = false;
	private boolean exactFisher = false;
	private boolean exactPearson = false;
	private boolean exactGtest = false;
	/**
	 * Among the method selections, only this flag and parametericLD default to true, so an
	 * untouched option selects Monte Carlo Fisher together with Parametric-LD. Each flag becomes
	 * its own line, so any number of methods can be selected at once.
	 */
	private boolean monteCarloFisher = true;
	private boolean monteCarloPearson = false;
	private boolean monteCarloGtest = false;
	/**
	 * saveOptionFile writes this under the key Parametric-LD, so searching for the field name will
	 * not find the file key.
	 */
	private boolean parametericLD = true;

	/**
	 * Monte Carlo parameters
	 */
	private boolean integerTable = true;
	/**
	 * integerTable defaults to true and this to false; they are stored and written independently,
	 * so nothing here prevents both being yes or both being no.
	 */
	private boolean realTable = false;
	private boolean outputChi2Sequence = false;
	/**
	 * Counts are plain ints written in decimal with no range check, so a zero or negative value
	 * reaches the option file exactly as set; the default run number, for example, gives the line
	 * Run-number = 10.
	 */
	private int runNumber = 10;
	private int burnInNumber = 5000;
	private boolean autoBurnIn = false;
	private int decorrelationTime = 1;
	private int samplingNumber = 10000;
	private int batchNumber = 10;
	/**
	 * Held as text rather than a boolean, so it is written verbatim instead of through the yes/no
	 * conversion; the default already uses the same no form that the boolean fields produce.
	 */
	private String autoAccuracyConvergence = "no";
	/**
	 * Tolerances and rates are kept as strings such as 1e-3 and never parsed here, so the file
	 * receives the caller's exact notation and a non-numeric value is not caught by this class.
	 */
	private String accuracyAbsoluteCondition = "1e-3";
	private String accuracyRateCondition = "1e-3";
	private boolean convergenceCheck = false;
	private String samplingAlgorithm = "Metropolis";
	private String acceptanceRate = "0.5";
	private boolean autoAdjustMML = true;
	private int maximumMovementLength = 2;

	/**
	 * These model parameters are also strings written verbatim, under Disease-allele-frequency and
	 * three Pentrance- keys; pentranceOther goes out under Pentrance-others.
	 */
	private String diseaseAlleleFrequency = "0.1";
	private String pentranceHomo = "0.01";
	private String pentranceHetero = "0.01";
	private String pentranceOther = "0.001";
	/**
	 * An int like the Monte Carlo counts and written in decimal, while its companion
	 * convergenceCondition is a string.
	 */
	private int maxIteration = 100;
	private String convergenceCondition = "1e-4";

	/**
	 * @return the acceptanceRate
	 */
	public String getAcceptanceRate() {
		return acceptanceRate;
	}

	/**
	 * @param acceptanceRate
	 *            the acceptanceRate to set
	 */
	public void setAcceptanceRate(String acceptanceRate) {
		// A null argument is stored as is, and saveOptionFile then writes the literal word null,
		// because string concatenation turns a null reference into that text. The same holds for
		// every String setter here.
		this.acceptanceRate = acceptanceRate;
	}

	/**
	 * @return the accuracyAbsoluteCondition
	 */
	public String getAccuracyAbsoluteCondition() {
		return accuracyAbsoluteCondition;
	}

	/**
	 * @param accuracyAbsoluteCondition
	 *            the accuracyAbsoluteCondition to set
	 */
	public void setAccuracyAbsoluteCondition(String accuracyAbsoluteCondition) {
		this.accuracyAbsoluteCondition = accuracyAbsoluteCondition;
	}

	/**
	 * @return the accuracyRateCondition
	 */
	public String getAccuracyRateCondition() {
		return accuracyRateCondition;
	}

	/**
	 * @param accuracyRateCondition
	 *            the accuracyRateCondition to set
	 */
	public void setAccuracyRateCondition(String accuracyRateCondition) {
		this.accuracyRateCondition = accuracyRateCondition;
	}

	/**
	 * @return the autoAccuracyConvergence
	 */
	public String getAutoAccuracyConvergence() {
		return autoAccuracyConvergence;
	}

	/**
	 * @param autoAccuracyConvergence
	 *            the autoAccuracyConvergence to set
	 */
	public void setAutoAccuracyConvergence(String autoAccuracyConvergence) {
		this.autoAccuracyConvergence = autoAccuracyConvergence;
	}

	/**
	 * @return the autoAdjustMML
	 */
	public boolean isAutoAdjustMML() {
		return autoAdjustMML;
	}

	/**
	 * @param autoAdjustMML
	 *            the autoAdjustMML to set
	 */
	public void setAutoAdjustMML(boolean autoAdjustMML) {
		this.autoAdjustMML = autoAdjustMML;
	}

	/**
	 * @return the autoBurnIn
	 */
	public boolean isAutoBurnIn() {
		return autoBurnIn;
	}

	/**
	 * @param autoBurnIn
	 *            the autoBurnIn to set
	 */
	public void setAutoBurnIn(boolean autoBurnIn) {
		this.autoBurnIn = autoBurnIn;
	}

	/**
	 * @return the batchNumber
	 */
	public int getBatchNumber() {
		return batchNumber;
	}

	/**
	 * @param batchNumber
	 *            the batchNumber to set
	 */
	public void setBatchNumber(int batchNumber) {
		this.batchNumber = batchNumber;
	}

	/**
	 * @return the burnInNumber
	 */
	public int getBurnInNumber() {
		return burnInNumber;
	}

	/**
	 * @param burnInNumber
	 *            the burnInNumber to set
	 */
	public void setBurnInNumber(int burnInNumber) {
		// Stored independently of autoBurnIn; both values are written to the file whatever their
		// combination.
		this.burnInNumber = burnInNumber;
	}

	/**
	 * @return the convergenceCheck
	 */
	public boolean isConvergenceCheck() {
		return convergenceCheck;
	}

	/**
	 * @param convergenceCheck
	 *            the convergenceCheck to set
	 */
	public void setConvergenceCheck(boolean convergenceCheck) {
		// This value is written under the key Convergence_check, the only key in the file that
		// uses an underscore.
		this.convergenceCheck = convergenceCheck;
	}

	/**
	 * @return the convergenceCondition
	 */
	public String getConvergenceCondition() {
		return convergenceCondition;
	}

	/**
	 * @param convergenceCondition
	 *            the convergenceCondition to set
	 */
	public void setConvergenceCondition(String convergenceCondition) {
		this.convergenceCondition = convergenceCondition;
	}

	/**
	 * @return the decorrelationTime
	 */
	public int getDecorrelationTime() {
		return decorrelationTime;
	}

	/**
	 * @param decorrelationTime
	 *            the decorrelationTime to set
	 */
	public void setDecorrelationTime(int decorrelationTime) {
		this.decorrelationTime = decorrelationTime;
	}

	/**
	 * @return the deltaTAC
	 */
	public boolean isDeltaTAC() {
		return deltaTAC;
	}

	/**
	 * @param deltaTAC
	 *            the deltaTAC to set
	 */
	public void setDeltaTAC(boolean deltaTAC) {
		this.deltaTAC = deltaTAC;
	}

	/**
	 * @return the diseaseAlleleFrequency
	 */
	public String getDiseaseAlleleFrequency() {
		return diseaseAlleleFrequency;
	}

	/**
	 * @param diseaseAlleleFrequency
	 *            the diseaseAlleleFrequency to set
	 */
	public void setDiseaseAlleleFrequency(String diseaseAlleleFrequency) {
		this.diseaseAlleleFrequency = diseaseAlleleFrequency;
	}

	/**
	 * @return the exactFisher
	 */
	public boolean isExactFisher() {
		return exactFisher;
	}

	/**
	 * @param exactFisher
	 *            the exactFisher to set
	 */
	public void setExactFisher(boolean exactFisher) {
		this.exactFisher = exactFisher;
	}

	/**
	 * @return the exactGtest
	 */
	public boolean isExactGtest() {
		return exactGtest;
	}

	/**
	 * @param exactGtest
	 *            the exactGtest to set
	 */
	public void setExactGtest(boolean exactGtest) {
		this.exactGtest = exactGtest;
	}

	/**
	 * @return the exactPearson
	 */
	public boolean isExactPearson() {
		return exactPearson;
	}

	/**
	 * @param exactPearson
	 *            the exactPearson to set
	 */
	public void setExactPearson(boolean exactPearson) {
		this.exactPearson = exactPearson;
	}

	/**
	 * @return the integerTable
	 */
	public boolean isIntegerTable() {
		return integerTable;
	}

	/**
	 * @param integerTable
	 *            the integerTable to set
	 */
	public void setIntegerTable(boolean integerTable) {
		// Does not touch realTable; a caller wanting exactly one table type must set both flags.
		this.integerTable = integerTable;
	}

	/**
	 * @return the maximumMovementLength
	 */
	public int getMaximumMovementLength() {
		return maximumMovementLength;
	}

	/**
	 * @param maximumMovementLength
	 *            the maximumMovementLength to set
	 */
	public void setMaximumMovementLength(int maximumMovementLength) {
		this.maximumMovementLength = maximumMovementLength;
	}

	/**
	 * @return the maxIteration
	 */
	public int getMaxIteration() {
		return maxIteration;
	}

	/**
	 * @param maxIteration
	 *            the maxIteration to set
	 */
	public void setMaxIteration(int maxIteration) {
		this.maxIteration = maxIteration;
	}

	/**
	 * @return the monteCarloFisher
	 */
	public boolean isMonteCarloFisher() {
		return monteCarloFisher;
	}

	/**
	 * @param monteCarloFisher
	 *            the monteCarloFisher to set
	 */
	public void setMonteCarloFisher(boolean monteCarloFisher) {
		// Selecting another method does not clear this flag, and it defaults to true, so a caller
		// wanting only a different method must also pass false here.
		this.monteCarloFisher = monteCarloFisher;
	}

	/**
	 * @return the monteCarloGtest
	 */
	public boolean isMonteCarloGtest() {
		return monteCarloGtest;
	}

	/**
	 * @param monteCarloGtest
	 *            the monteCarloGtest to set
	 */
	public void setMonteCarloGtest(boolean monteCarloGtest) {
		this.monteCarloGtest = monteCarloGtest;
	}

	/**
	 * @return the monteCarloPearson
	 */
	public boolean isMonteCarloPearson() {
		return monteCarloPearson;
	}

	/**
	 * @param monteCarloPearson
	 *            the monteCarloPearson to set
	 */
	public void setMonteCarloPearson(boolean monteCarloPearson) {
		this.monteCarloPearson = monteCarloPearson;
	}

	/**
	 * @return the outputChi2Sequence
	 */
	public boolean isOutputChi2Sequence() {
		return outputChi2Sequence;
	}

	/**
	 * @param outputChi2Sequence
	 *            the outputChi2Sequence to set
	 */
	public void setOutputChi2Sequence(boolean outputChi2Sequence) {
		this.outputChi2Sequence = outputChi2Sequence;
	}

	/**
	 * @return the outputLogFile
	 */
	public boolean isOutputLogFile() {
		return outputLogFile;
	}

	/**
	 * @param outputLogFile
	 *            the outputLogFile to set
	 */
	public void setOutputLogFile(boolean outputLogFile) {
		this.outputLogFile = outputLogFile;
	}

	/**
	 * @return the outputStandardOutput
	 */
	public boolean isOutputStandardOutput() {
		return outputStandardOutput;
	}

	/**
	 * @param outputStandardOutput
	 *            the outputStandardOutput to set
	 */
	public void setOutputStandardOutput(boolean outputStandardOutput) {
		this.outputStandardOutput = outputStandardOutput;
	}

	/**
	 * @return the parametericLD
	 */
	public boolean isParametericLD() {
		return parametericLD;
	}

	/**
	 * @param parametericLD
	 *            the parametericLD to set
	 */
	public void setParametericLD(boolean parametericLD) {
		this.parametericLD = parametericLD;
	}

	/**
	 * @return the pentranceHetero
	 */
	public String getPentranceHetero() {
		return pentranceHetero;
	}

	/**
	 * @param pentranceHetero
	 *            the pentranceHetero to set
	 */
	public void setPentranceHetero(String pentranceHetero) {
		this.pentranceHetero = pentranceHetero;
	}

	/**
	 * @return the pentranceHomo
	 */
	public String getPentranceHomo() {
		return pentranceHomo;
	}

	/**
	 * @param pentranceHomo
	 *            the pentranceHomo to set
	 */
	public void setPentranceHomo(String pentranceHomo) {
		this.pentranceHomo = pentranceHomo;
	}

	/**
	 * @return the pentranceOther
	 */
	public String getPentranceOther() {
		return pentranceOther;
	}

	/**
	 * @param pentranceOther
	 *            the pentranceOther to set
	 */
	public void setPentranceOther(String pentranceOther) {
		this.pentranceOther = pentranceOther;
	}

	/**
	 * @return the realTable
	 */
	public boolean isRealTable() {
		return realTable;
	}

	/**
	 * @param realTable
	 *            the realTable to set
	 */
	public void setRealTable(boolean realTable) {
		this.realTable = realTable;
	}

	/**
	 * @return the runNumber
	 */
	public int getRunNumber() {
		return runNumber;
	}

	/**
	 * @param runNumber
	 *            the runNumber to set
	 */
	public void setRunNumber(int runNumber) {
		this.runNumber = runNumber;
	}

	/**
	 * @return the 2x2Fisher
	 */
	public boolean isS2x2Fisher() {
		return s2x2Fisher;
	}

	/**
	 * @param fisher
	 *            the 2x2Fisher to set
	 */
	public void setS2x2Fisher(boolean fisher) {
		// The parameter fisher does not shadow the field s2x2Fisher, so the assignment needs no
		// this qualifier; the Pearson and G-test setters below follow the same pattern.
		s2x2Fisher = fisher;
	}

	/**
	 * @return the 2x2Gtest
	 */
	public boolean isS2x2Gtest() {
		return s2x2Gtest;
	}

	/**
	 * @param gtest
	 *            the 2x2Gtest to set
	 */
	public void setS2x2Gtest(boolean gtest) {
		s2x2Gtest = gtest;
	}

	/**
	 * @return the 2x2Pearson
	 */
	public boolean isS2x2Pearson() {
		return s2x2Pearson;
	}

	/**
	 * @param pearson
	 *            the 2x2Pearson to set
	 */
	public void setS2x2Pearson(boolean pearson) {
		s2x2Pearson = pearson;
	}

	/**
	 * @return the samplingAlgorithm
	 */
	public String getSamplingAlgorithm() {
		return samplingAlgorithm;
	}

	/**
	 * @param samplingAlgorithm
	 *            the samplingAlgorithm to set
	 */
	public void setSamplingAlgorithm(String samplingAlgorithm) {
		this.samplingAlgorithm = samplingAlgorithm;
	}

	/**
	 * @return the samplingNumber
	 */
	public int getSamplingNumber() {
		return samplingNumber;
	}

	/**
	 * @param samplingNumber
	 *            the samplingNumber to set
	 */
	public void setSamplingNumber(int samplingNumber) {
		this.samplingNumber = samplingNumber;
	}

	/**
	 * @return the silentStandardOutput
	 */
	public boolean isSilentStandardOutput() {
		return silentStandardOutput;
	}

	/**
	 * @param silentStandardOutput
	 *            the silentStandardOutput to set
	 */
	public void setSilentStandardOutput(boolean silentStandardOutput) {
		// Independent of outputStandardOutput and outputLogFile; each of the three is written as
		// its own yes/no line.
		this.silentStandardOutput = silentStandardOutput;
	}

}
