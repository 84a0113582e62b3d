/*
 * Stores input text together with a format name. When the name equals hapmap, every call to
 * getInputData converts the stored text into the per-sample original layout. Any other format name
 * returns the parent's data unchanged.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.general.AbstractInput;

public class QtlInputImpl extends AbstractInput implements QtlInput {
	
	private String type;

	/**
	 * @param type
	 *            input data format
	 * @param data
	 *            input data
	 */
	public QtlInputImpl(String type, String data) {
		super(data);
		this.type = type;
	}

	/* (non-Javadoc)
	 * @see com.renberio.snps.qtlhaplo.QtlInput#getType()
	 */
	@Override
	public String getType() {
		return type;
	}
	
	@Override
	public String getInputData() {
		
		// The conversion is redone on every call and never cached, so repeated calls reparse the
		// whole text.
		if (HAPMAP.equals(getType())) {
			return hapmapToOriginal(super.getInputData());
		}
		else {
			return super.getInputData();
		}
	}

	/**
	 * Converts HapMap genotype data into the original format.
	 * Lines starting with "#" are skipped; the first remaining line holds the
	 * sample IDs from column 12 on, every following line one locus per sample.
	 * Each sample becomes one output line; missing alleles "N" become "*".
	 */
	private String hapmapToOriginal(String inputData) {
		// Carriage returns are removed first, so CRLF text splits into the same lines as LF-only
		// text.
		inputData = inputData.replaceAll("\\r", "");
		String[] dats = inputData.split("\\n");
		StringBuilder[] lines = null;
		String[] temp = null;
		for(String dat : dats) {
			if(!dat.startsWith("#")) {
				// Columns are split on each single whitespace character, so two adjacent spaces
				// produce an empty column and shift later indices.
				temp = dat.split("\\s");
				if(lines == null) {
					// The first non-comment line fixes the sample count: tokens from index 11 on
					// are sample IDs. For example, a header of 14 tokens gives 3 samples, and each
					// output line starts with its ID, a tab and 0.
					lines = new StringBuilder[temp.length - 11];
					for(int i = 0; i < temp.length - 11; i++) {
						lines[i] = new StringBuilder();
						lines[i].append(temp[i + 11]);
						lines[i].append("\t0");
					}
				}
				else {
					for(int i = 0; i < lines.length; i++) {
						String loci = temp[i + 11];
						lines[i].append(" ");
						String l1 = loci.substring(0, 1).replace("N", "*");
						String l2 = loci.substring(1, 2).replace("N", "*");
						lines[i].append(l1 + "/" + l2);
					}
				}
			}
		}
		StringBuilder rtn = new StringBuilder();
		for(StringBuilder sb : lines) {
			rtn.append(sb.toString());
			rtn.append("\n");
		}
		
		return rtn.toString();
	}
}
