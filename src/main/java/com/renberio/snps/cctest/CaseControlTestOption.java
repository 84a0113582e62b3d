/*
 * Declares the getter and setter pairs for the settings that saveOptionFile writes to the cctest
 * option file, grouped under the same three headings that file uses.
 * CaseControlTestServiceImpl.exec receives an instance, writes it out through saveOptionFile and
 * uses its hashCode in the temporary directory name. AbstractCcTestOption implements each of these
 * methods with defaults and no validation.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.general.Option;

public interface CaseControlTestOption extends Option {

	/**
	 * 標準出力(オプション設定)
	 */
	public boolean isOutputLogFile();

	public void setOutputLogFile(boolean outputLogFile);

	public boolean isOutputStandardOutput();

	public void setOutputStandardOutput(boolean outputStandardOutput);

	public boolean isSilentStandardOutput();

	public void setSilentStandardOutput(boolean silentStandardOutput);

	/**
	 * Selection of method
	 */
	public boolean isDeltaTAC();

	public void setDeltaTAC(boolean deltaTAC);

	/**
	 * The S2x2 names follow the field s2x2Fisher and its siblings and correspond to the
	 * option-file keys beginning with 2x2-.
	 */
	public boolean isS2x2Fisher();

	public void setS2x2Fisher(boolean fisher);

	public boolean isS2x2Pearson();

	public void setS2x2Pearson(boolean pearson);

	public boolean isS2x2Gtest();

	public void setS2x2Gtest(boolean gtest);

	public boolean isExactFisher();

	public void setExactFisher(boolean exactFisher);

	public boolean isExactPearson();

	public void setExactPearson(boolean exactPearson);

	public boolean isExactGtest();

	public void setExactGtest(boolean exactGtest);

	public boolean isMonteCarloFisher();

	public void setMonteCarloFisher(boolean monteCarloFisher);

	public boolean isMonteCarloPearson();

	public void setMonteCarloPearson(boolean monteCarloPearson);

	public boolean isMonteCarloGtest();

	public void setMonteCarloGtest(boolean monteCarloGtest);

	public boolean isParametericLD();

	public void setParametericLD(boolean parametericLD);

	/**
	 * Monte Carlo parameters
	 */
	public boolean isIntegerTable();

	public void setIntegerTable(boolean integerTable);

	public boolean isRealTable();

	public void setRealTable(boolean realTable);

	public boolean isOutputChi2Sequence();

	public void setOutputChi2Sequence(boolean outputChi2Sequence);

	/**
	 * saveOptionFile writes integer settings in decimal without checking their range, so an
	 * implementation that needs limits must enforce them in its setters.
	 */
	public int getRunNumber();

	public void setRunNumber(int runNumber);

	public int getBurnInNumber();

	public void setBurnInNumber(int burnInNumber);

	public boolean isAutoBurnIn();

	public void setAutoBurnIn(boolean autoBurnIn);

	public int getDecorrelationTime();

	public void setDecorrelationTime(int decorrelationTime);

	public int getSamplingNumber();

	public void setSamplingNumber(int samplingNumber);

	public int getBatchNumber();

	public void setBatchNumber(int batchNumber);

	/**
	 * Returns text, not a boolean, so the value reaches the file verbatim rather than through the
	 * yes/no conversion used for the boolean getters.
	 */
	public String getAutoAccuracyConvergence();

	public void setAutoAccuracyConvergence(String autoAccuracyConvergence);

	/**
	 * Tolerances are strings so that notation like 1e-3 passes to the file unchanged.
	 */
	public String getAccuracyAbsoluteCondition();

	public void setAccuracyAbsoluteCondition(String accuracyAbsoluteCondition);

	public String getAccuracyRateCondition();

	public void setAccuracyRateCondition(String accuracyRateCondition);

	public boolean isConvergenceCheck();

	public void setConvergenceCheck(boolean convergenceCheck);

	public String getSamplingAlgorithm();

	public void setSamplingAlgorithm(String samplingAlgorithm);

	public String getAcceptanceRate();

	public void setAcceptanceRate(String acceptanceRate);

	public boolean isAutoAdjustMML();

	public void setAutoAdjustMML(boolean autoAdjustMML);

	public int getMaximumMovementLength();

	public void setMaximumMovementLength(int maximumMovementLength);

	/**
	 * saveOptionFile concatenates this and the other String getters, so a null return is written
	 * as the word null.
	 */
	public String getDiseaseAlleleFrequency();

	public void setDiseaseAlleleFrequency(String diseaseAlleleFrequency);

	public String getPentranceHomo();

	public void setPentranceHomo(String pentranceHomo);

	public String getPentranceHetero();

	public void setPentranceHetero(String pentranceHetero);

	public String getPentranceOther();

	public void setPentranceOther(String pentranceOther);

	public int getMaxIteration();

	public void setMaxIteration(int maxIteration);

	public String getConvergenceCondition();

	public void setConvergenceCondition(String convergenceCondition);

}
