/*
 * Turns two haplotype-analysis text reports into one two-row count table keyed by haplotype label.
 * make parses each report separately into a ParsedQtlResult. It then fills one
 * CaseControlTestInputImpl: counts from the first report go into each Pair's a slot, counts from
 * the second into its b slot. A haplotype seen in only one report keeps 0 in the other slot. Parse
 * failures come back as IllegalArgumentException, and read failures as RuntimeException.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.general.AbstractInput;
import com.renberio.snps.qtlhaplo.QtlResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

public class MakeContigencyTableServiceImpl implements
		MakeContigencyTableService {
	private class ParsedQtlResult {
		/**
		 * Holds the number captured from the "Number of subjects = N" header; make multiplies
		 * frequencies by it.
		 */
		private int numberOfSamples = 0;
		private int numberOfLoci = 0;
		private List<Haplotype> haplotypes = new ArrayList<Haplotype>();

		ParsedQtlResult() {	}
		public List<Haplotype> getHaplotypes() {
			return haplotypes;
		}
		public void setHaplotypes(List<Haplotype> haplotypes) {
			this.haplotypes = haplotypes;
		}
		public int getNumberOfLoci() {
			return numberOfLoci;
		}
		public void setNumberOfLoci(int numberOfLoci) {
			this.numberOfLoci = numberOfLoci;
		}
		public int getNumberOfSamples() {
			return numberOfSamples;
		}
		public void setNumberOfSamples(int numberOfSamples) {
			this.numberOfSamples = numberOfSamples;
		}
	}


	/**
	 * One row of a report's haplotype table: the label from its last column and the value from its
	 * p column.
	 */
	private class Haplotype {
		private String haplotype;
		private float p;

		Haplotype() { }
		public String getHaplotype() {
			return haplotype;
		}
		public void setHaplotype(String haplotype) {
			this.haplotype = haplotype;
		}
		public float getP() {
			return p;
		}
		public void setP(float p) {
			this.p = p;
		}
	}


	/**
	 * Both reports are parsed before any counting starts, so a ParseException from either one
	 * aborts the whole call, wrapped as an unchecked IllegalArgumentException.
	 */
	public CaseControlTestInput make(QtlResult r1, QtlResult r2) {
		ParsedQtlResult p1;
		ParsedQtlResult p2;
		try {
			p1 = parse(r1);
			p2 = (r2 == null) ? new ParsedQtlResult() : parse(r2);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		return make(p1, p2);
	}

	/**
	 * getPair creates a zeroed Pair on first sight of a label, so each label's a and b are filled
	 * independently and a repeated label in one report overwrites its earlier count.
	 */
	private CaseControlTestInput make(ParsedQtlResult p1, ParsedQtlResult p2)
			throws IllegalArgumentException {
		CaseControlTestInputImpl input = new CaseControlTestInputImpl();
		for (Haplotype h : p1.getHaplotypes()) {
			Pair p = input.getPair(h.getHaplotype());
			// Count = p × N × 2 rounded to the nearest whole number, with N being the subject count;
			// for example, p = 0.25 with 100 subjects gives 50, while p = 0.2049 gives 40.98, stored as 41.
			p.setA(Math.round(h.getP() * p1.getNumberOfSamples() * 2f));
		}
		for (Haplotype h : p2.getHaplotypes()) {
			Pair p = input.getPair(h.getHaplotype());
			p.setB(Math.round(h.getP() * p2.getNumberOfSamples() * 2f));
		}
		return input;
	}

	private ParsedQtlResult parse(QtlResult r) throws ParseException {
		ParsedQtlResult rtn = new ParsedQtlResult();
		// Only the first number (the subject count) is captured; the loci number on that line is
		// matched but ignored.
		Pattern pt1 = Pattern
				.compile("Number of subjects = (\\d+), number of loci = \\d+ in genotype file");
		Pattern pt2 = Pattern
				.compile("     No       p  p_noLD       D   sum p  haplotype");

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(r.openStream()));

			String line;
			while ((line = reader.readLine()) != null) {
				Matcher m1 = pt1.matcher(line);
				// A header line is handled and skipped, so it is never also tested against the
				// table header pattern.
				if (m1.find()) {
					rtn.setNumberOfSamples(Integer.parseInt(line.substring(m1
							.start(1), m1.end(1))));
					continue;
				}

				Matcher m2 = pt2.matcher(line);
				// setHaplotypes consumes the table rows from the same reader, so scanning resumes
				// after the "Total" line.
				if (m2.find()) {
					setHaplotypes(rtn, reader);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (NumberFormatException e) {
			// Because the capture is \d+, this only triggers when the digits overflow an int; the
			// offset 0 carries no position.
			throw new ParseException("Number of subject cant parse Int", 0);
		} finally {
			// Closing in finally also closes the stream from r.openStream() on both success and
			// failure.
			IOUtils.closeQuietly(reader);
		}
		return rtn;
	}

	private void setHaplotypes(ParsedQtlResult rtn, BufferedReader reader)
			throws IOException {
		// The whole line must match, including the two leading spaces, for the table to end;
		// otherwise every line up to end of input is read as a row.
		String regexp = "  Total  (\\S+)  (\\S+)  (\\S+)";
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.matches(regexp)) {
				break;
			}
			Haplotype h = new Haplotype();
			// Rows begin with whitespace, so temp[0] is an empty token; temp[2] is then the p
			// column and temp[6] the haplotype column of the header layout. A shorter row throws
			// ArrayIndexOutOfBoundsException, and a non-numeric p throws NumberFormatException,
			// which parse turns into ParseException.
			String[] temp = line.split("\\s+");
			h.setHaplotype(temp[6]);
			h.setP(Float.parseFloat(temp[2]));
			rtn.getHaplotypes().add(h);
		}

	}

	private class CaseControlTestInputImpl extends AbstractInput implements
			CaseControlTestInput {

		/**
		 * HashMap gives no fixed key order, but getInputData walks it once for all three rows, so
		 * the columns stay aligned.
		 */
		private Map<String, Pair> map = new HashMap<String, Pair>();

		public CaseControlTestInputImpl() {
			super("");
		}

		/**
		 * Output is three lines: "//" followed by space-separated haplotype labels, then the a
		 * counts, then the b counts, each entry followed by a space; with no haplotypes it is
		 * "//\n\n".
		 */
		@Override
		public String getInputData() {
			StringBuilder h = new StringBuilder();
			StringBuilder a = new StringBuilder();
			StringBuilder b = new StringBuilder();
			h.append("//");
			for (String k : map.keySet()) {
				h.append(k).append(" ");
				a.append(map.get(k).getA()).append(" ");
				b.append(map.get(k).getB()).append(" ");
			}
			return h.append("\n").append(a).append("\n").append(b).toString();
		}

		/**
		 * Lazily creates and registers a zeroed Pair, so callers can set a or b without checking
		 * existence.
		 */
		public Pair getPair(String key) {
			Pair p = map.get(key);
			if (p == null) {
				p = new Pair();
				map.put(key, p);
			}
			return p;
		}

		public void setPair(String key, Pair p) {
			map.put(key, p);
		}
	}

	/**
	 * One table column: a is the count from the first report, b from the second, both defaulting
	 * to 0.
	 */
	private class Pair {
		private int a = 0;
		private int b = 0;

		Pair() {	}
		public int getA() {
			return a;
		}
		public void setA(int a) {
			this.a = a;
		}
		public int getB() {
			return b;
		}
		public void setB(int b) {
			this.b = b;
		}
	}
}
