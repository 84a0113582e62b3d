/*
 * Writes a case-control option object to a text file of key = value lines, which
 * CaseControlTestServiceImpl hands to the cctest executable through -p. saveOptionFile emits the
 * settings in a fixed order under three headings written as lines starting with //. It turns
 * booleans into yes or no with getParam and concatenates numbers and strings. A write error is
 * printed as a stack trace and not rethrown, so exec goes on to submit its task either way.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.general.Utils;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * <code>CaseControlTestUtils</code>
 * 
 */
public class CaseControlTestUtils extends Utils {

	/**
	 * FileWriter creates the file or truncates an existing one and uses the platform default
	 * encoding; the parent directory must already exist, which exec creates first.
	 */
	public static void saveOptionFile(String path, CaseControlTestOption opt) {
		BufferedWriter writer = null;

		try {
			writer = new BufferedWriter(new FileWriter(path));
			writer.write("//");
			writer.newLine();
			writer.write("// cc_parameters file");
			writer.newLine();
			writer.write("//");
			writer.newLine();
			// Keys go out exactly as spelled in these literals, including Convergence_check and
			// Pentrance-others, so editing a literal changes what the executable receives.
			writer.write("Output-log-file = " + getParam(opt.isOutputLogFile()));
			writer.newLine();
			writer.write("Output-standart-output = " + getParam(opt.isOutputStandardOutput()));
			writer.newLine();
			writer.write("Silent-standard-output = " + getParam(opt.isSilentStandardOutput()));
			writer.newLine();
			writer.write("//");
			writer.newLine();
			writer.write("// Selection of method");
			writer.newLine();
			writer.write("//");
			writer.newLine();
			writer.write("Delta-TAC = " + getParam(opt.isDeltaTAC()));
			writer.newLine();
			writer.write("2x2-Fisher = " + getParam(opt.isS2x2Fisher()));
			writer.newLine();
			writer.write("2x2-Pearson = " + getParam(opt.isS2x2Pearson()));
			writer.newLine();
			writer.write("2x2-Gtest = " + getParam(opt.isS2x2Gtest()));
			writer.newLine();
			writer.write("Exact-Fisher = " + getParam(opt.isExactFisher()));
			writer.newLine();
			writer.write("Exact-Pearson = " + getParam(opt.isExactPearson()));
			writer.newLine();
			writer.write("Exact-Gtest = " + getParam(opt.isExactGtest()));
			writer.newLine();
			writer.write("Monte-Carlo-Fisher = " + getParam(opt.isMonteCarloFisher()));
			writer.newLine();
			writer.write("Monte-Carlo-Pearson = " + getParam(opt.isMonteCarloPearson()));
			writer.newLine();
			writer.write("Monte-Carlo-Gtest = " + getParam(opt.isMonteCarloGtest()));
			writer.newLine();
			writer.write("Parametric-LD = " + getParam(opt.isParametericLD()));
			writer.newLine();
			writer.write("//");
			writer.newLine();
			writer.write("// Monte Carlo parameters");
			writer.newLine();
			writer.write("//");
			writer.newLine();
			writer.write("integer-table = " + getParam(opt.isIntegerTable()));
			writer.newLine();
			writer.write("real-table = " + getParam(opt.isRealTable()));
			writer.newLine();
			writer.write("Output-chi2-sequence = " + getParam(opt.isOutputChi2Sequence()));
			writer.newLine();
			writer.write("Run-number = " + opt.getRunNumber());
			writer.newLine();
			// Ints are concatenated in decimal: a burn-in number of 5000 gives the line
			// Burn-in-number = 5000.
			writer.write("Burn-in-number = " + opt.getBurnInNumber());
			writer.newLine();
			writer.write("Auto-burn-in = " + getParam(opt.isAutoBurnIn()));
			writer.newLine();
			writer.write("Decorrelation-time = " + opt.getDecorrelationTime());
			writer.newLine();
			writer.write("Sampling-number = " + opt.getSamplingNumber());
			writer.newLine();
			writer.write("Batch-number = " + opt.getBatchNumber());
			writer.newLine();
			// String settings go out as stored with no trimming or checking; a null value yields
			// the word null.
			writer.write("Auto-accuracy-convergence = " + opt.getAutoAccuracyConvergence());
			writer.newLine();
			writer.write("Accuracy-absolute-condition = " + opt.getAccuracyAbsoluteCondition());
			writer.newLine();
			writer.write("Accuracy-rate-condition = " + opt.getAccuracyRateCondition());
			writer.newLine();
			writer.write("Convergence_check = " + getParam(opt.isConvergenceCheck()));
			writer.newLine();
			writer.write("Sampling-algorithm = " + opt.getSamplingAlgorithm());
			writer.newLine();
			writer.write("Acceptance-rate = " + opt.getAcceptanceRate());
			writer.newLine();
			writer.write("Auto-adjust-MML = " + getParam(opt.isAutoAdjustMML()));
			writer.newLine();
			writer.write("Maximum-movement-length = " + opt.getMaximumMovementLength());
			writer.newLine();
			writer.write("Disease-allele-frequency = " + opt.getDiseaseAlleleFrequency());
			writer.newLine();
			writer.write("Pentrance-homo = " + opt.getPentranceHomo());
			writer.newLine();
			writer.write("Pentrance-hetero = " + opt.getPentranceHetero());
			writer.newLine();
			writer.write("Pentrance-others = " + opt.getPentranceOther());
			writer.newLine();
			writer.write("Max-iteration = " + opt.getMaxIteration());
			writer.newLine();
			writer.write("Convergence-condition = " + opt.getConvergenceCondition());
			writer.newLine();

		} catch (FileNotFoundException e) {
			// Must precede the IOException clause because FileNotFoundException is its subclass;
			// both handlers only print the trace.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// flush then close writes out buffered lines. writer stays null when the FileWriter
			// constructor failed, leaving nothing to close, and any error from close is ignored.
			try {
				if (writer != null) {
					writer.flush();
					writer.close();
				}
			} catch (Exception e) {
				// pass
			}
		}
	}

	/**
	 * Every boolean line in the option file passes through here, so those keys only ever hold yes
	 * or no.
	 */
	private static String getParam(boolean param) {
		if (param) {
			return "yes";
		} else {
			return "no";
		}
	}
}
