/*
 * Builds an option-file text for a haplotype/QTL analysis and reshapes genotype input text.
 * saveOptionFile writes each chosen option as one key=value or bare flag per line, and uses
 * convertLociToCSV to normalize the loci selection. The loci helpers form a chain:
 * convertLociToSet parses comma-separated numbers and ranges, convertLociToList sorts that set,
 * and convertLociToCSV joins the list. convertSlim uses the sorted list to keep only the selected
 * loci columns on each input line, and countLociSize reports the widest line in loci. Both
 * column-based methods read the layout from the option's file format: prefile lines have six
 * leading fields and two per locus, other lines two leading fields and one per locus.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.general.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class QtlhaploUtils extends Utils {
	
	/**
	 * Writes only the options that are set, in a fixed order, one per line, replacing any file at
	 * path. IOExceptions are printed rather than thrown; a NumberFormatException from a malformed
	 * loci selection is not caught and propagates, while finally still closes the writer.
	 */
	public static void saveOptionFile(String path, QtlOption opt){
		BufferedWriter writer = null;
		
		try {
			writer = new BufferedWriter(new FileWriter(path));
			if(StringUtils.isNotBlank(opt.getFileFormat())){
				String line;
				// Any non-blank format other than PREFILE is written as original.
				if(QtlInput.PREFILE.equals(opt.getFileFormat())){
					line = "genotype_format=prefile";
				}else{
					line = "genotype_format=original";
				}
				writer.write(line);
				writer.newLine();
			}
			if(opt.isQtl()){
				String line = "phenotype_format=" + opt.getPhenotypeFormat();
				writer.write(line);
				writer.newLine();
			}
			if(opt.isPairwiseLd()){
				writer.write("pairwiseLD");
				writer.newLine();
			}
			if(opt.isHaplotype()){
				writer.write("haplotype");
				writer.newLine();
			}
			if(opt.isHtSnp()){
				writer.write("htSNP");
				if(StringUtils.isNotBlank(opt.getFrequencyThreshold())){
					writer.write("=" + opt.getFrequencyThreshold());
				}
				writer.newLine();
			}
			if (StringUtils.isNotBlank(opt.getTargetHaplotype())) {
				writer.write("target_haplotype=" + opt.getTargetHaplotype());
				writer.newLine();
			}
			// An explicit value takes precedence over the bare flag, which is written only when no
			// value is given; permutation below follows the same rule.
			if(StringUtils.isNotBlank(opt.getTestOfHaplotypeSet())){
				writer.write("test_of_haplotype_set=" + opt.getTestOfHaplotypeSet());
				writer.newLine();
			}else if(opt.isUseTestOfHaplotypeSet()){
				writer.write("test_of_haplotype_set");
				writer.newLine();
			}
			if(opt.isQtl()){
				writer.write("QTL=" + opt.getPhenotypeFormat());
				writer.newLine();
			}
			// Selected modes are joined in the fixed order dominant, genotype, recessive; e.g.
			// dominant and recessive give mode_of_inheritance=dominant,recessive.
			if(opt.isUseModeOfInheritanceDominant() || opt.isUseModeOfInheritanceGenotype() || opt.isUseModeOfInheritanceRecessive()){
				List<String> temp = new ArrayList<String>();
				if(opt.isUseModeOfInheritanceDominant()){
					temp.add("dominant");
				}
				if(opt.isUseModeOfInheritanceGenotype()){
					temp.add("genotype");
				}
				if(opt.isUseModeOfInheritanceRecessive()){
					temp.add("recessive");
				}
				writer.write("mode_of_inheritance=");
				for(int i=0; i < temp.size(); i++){
					if(i != 0) writer.write(",");
					writer.write(temp.get(i));
				}
				writer.newLine();
			}
			if(opt.isDiplotypeOutput()){
				writer.write("diplotype_output");
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getInitialize())){
				writer.write("initialize=" + opt.getInitialize());
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getEmInteractionCriteria())){
				writer.write("EM_iteration_criteria=" + opt.getEmInteractionCriteria());
				writer.newLine();
			}
			// Written only when both values are set, as qp,qm.
			if(opt.getInitialPentranceQp() != null && opt.getInitialPentranceQm() != null){
				writer.write("initial_pentrance=" + opt.getInitialPentranceQp() + "," + opt.getInitialPentranceQm());
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getMaximumLrcSearch())){
				writer.write("maximum_LRC_search=" + opt.getMaximumLrcSearch());
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getBootstrap())){
				writer.write("bootstrap=" + opt.getBootstrap());
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getSignificanceLevel())){
				writer.write("significance_level=" + opt.getSignificanceLevel());
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getPermutation())){
				writer.write("permutation=" + opt.getPermutation());
				writer.newLine();
			}else if(opt.isUsePermutation()){
				writer.write("permutation");
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getSelectLoci())){
				// Normalizes the selection to a sorted list without duplicates, e.g. " -3, 7,2"
				// becomes 1,2,3,7.
				String conv = QtlhaploUtils.convertLociToCSV(opt.getSelectLoci().trim());
				writer.write("select_loci=" + conv);
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getSnpRejection())){
				writer.write("SNP_rejection=" + opt.getSnpRejection());
				writer.newLine();
			}
			if(StringUtils.isNotBlank(opt.getRejectMissing())){
				writer.write("reject_missing=" + opt.getRejectMissing());
				writer.newLine();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing also flushes the buffered text; without it the written lines could stay in
			// the buffer.
			IOUtils.closeQuietly(writer);
		}
	}
	
	/**
	 * Joins the sorted loci with commas and no spaces; null or blank input yields an empty string.
	 */
	public static String convertLociToCSV(String orgstr) throws NumberFormatException{
		List<Integer> list = convertLociToList(orgstr);
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<list.size(); i++) {
			if (i!=0) {
				sb.append(",");
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}
	
	/**
	 * Sorting is needed because HashSet iteration order is unspecified, and convertSlim relies on
	 * ascending order to stop at the first locus past a line's end.
	 */
	public static List<Integer> convertLociToList(String orgstr) throws NumberFormatException{
		List<Integer> list = new ArrayList<Integer>();
		
		Set<Integer> set = convertLociToSet(orgstr);
		if (set == null) {
			return list;
		}
		for (Iterator<Integer> i=set.iterator(); i.hasNext();) {
			list.add(i.next());
		}
		Collections.sort(list);
		
		return list;
	}
	
	/**
	 * Splits on commas, trims each piece and skips blank ones. A piece containing "-" is an
	 * inclusive range from the number before it to the number after it; otherwise it is a single
	 * locus. The set drops duplicates. Non-numeric text, or a range with nothing after "-" such as
	 * "5-", throws NumberFormatException.
	 */
	public static Set<Integer> convertLociToSet(String orgstr) throws NumberFormatException{
		Set<Integer> set = new HashSet<Integer>();
		if (orgstr == null) {
			return set;
		}
		String[] temp = orgstr.split(",");
		for (String t : temp) {
			t = t.trim();
			if ("".equals(t)) {
				continue;
			}
			int idx = t.indexOf("-");
			if (idx > -1) {
				// a range with no start ("-5") begins at locus 1
				int start = 1;
				String pre = t.substring(0, idx);
				if (!"".equals(pre)) {
					start = Integer.parseInt(pre);
				}
				// If end is below start the loop adds nothing, so "8-3" contributes no loci.
				int end = Integer.parseInt(t.substring(idx+1));
				for (int i=start; i<end+1; i++) {
					set.add(i);
				}
			} else {
				set.add(Integer.valueOf(t));
			}
		}
		return set;
	}

	/**
	 * Counts the largest number of loci found on any line of the input.
	 * @param input input data
	 * @param option options giving the genotype file format
	 * @return number of loci
	 */
	public static int countLociSize(QtlInput input, QtlOption option){
		
		// Keeps the largest count seen over all lines, 0 for empty input. Text after "#" is
		// dropped before splitting on whitespace. A blank line splits to one field, giving (1-6)/2
		// = -2 in prefile mode because Java division truncates toward zero, so it never raises the
		// maximum.
		int size = 0;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new StringReader(input.getInputData()));
			String line;
			while ((line = reader.readLine()) != null){
				int idx = line.indexOf("#");
				if(idx > -1){
					line = line.substring(0, idx);
				}
				String[] temp = line.split("\\s+"); //space characters
				int t;
				if(QtlInput.PREFILE.equals(option.getFileFormat())){
					 // Six leading fields, then two per locus; e.g. 12 fields give (12-6)/2 = 3
					 // loci, and a 13th unpaired field is dropped by integer division.
					 t = (temp.length - 6) / 2;
					 if(t > size){
						 size = t;
					 }
				}else{
					// Two leading fields, then one per locus; e.g. 9 fields give 7 loci.
					t = temp.length - 2;
					if(t > size){
						 size = t;
					 }
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			IOUtils.closeQuietly(reader);
		}
		return size;
	}
	
	/**
	 * Returns the same input object untouched when the selection is null or blank; otherwise
	 * builds new text holding the leading fields and, for each selected 1-based locus, its
	 * columns. Text after "#" is removed, every kept field is followed by a single space, and each
	 * line ends in a newline.
	 */
	public static QtlInput convertSlim(QtlInput input, QtlOption option, String selectLoci){
		List<Integer> locis = convertLociToList(selectLoci);
		if(locis.size() == 0){
			return input;
		}
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			reader = new BufferedReader(new StringReader(input.getInputData()));
			String line;
			while ((line = reader.readLine()) != null){
				int idx = line.indexOf("#");
				if(idx > -1){
					line = line.substring(0, idx);
				}
				String[] temp = line.split("\\s+"); //space characters
				if(QtlInput.PREFILE.equals(option.getFileFormat())){
					
					// Copies up to six leading fields, fewer when the line is shorter.
					for(int i=0; i<6 && i<temp.length; i++){
						sb.append(temp[i]);
						sb.append(" ");
					}
					for(Integer i : locis){
						// Locus i occupies fields 2i+4 and 2i+5, e.g. locus 1 is fields 6 and 7.
						// The list is ascending, so once one locus lies past the line's end every
						// later one does too, and break ends the loop.
						if(2*i+5 >= temp.length) break;
						sb.append(temp[2*i+4]);
						sb.append(" ");
						sb.append(temp[2*i+5]);
						sb.append(" ");
					}
				}else{
					for(int i=0; i<2 && i<temp.length; i++){
						sb.append(temp[i]);
						sb.append(" ");
					}
					for(Integer i : locis){
						// Locus i is field i+1, e.g. locus 1 is field 2, right after the two
						// leading fields.
						if(i+1 >= temp.length) break;
						sb.append(temp[i+1]);
						sb.append(" ");
					}
				}
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			IOUtils.closeQuietly(reader);
		}
		// The result takes its format from the option, not from the input.
		return new QtlInputImpl(option.getFileFormat(), sb.toString());
	}
}
