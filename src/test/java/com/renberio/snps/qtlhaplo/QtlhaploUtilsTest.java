/*
 * JUnit 3 tests for the loci parsing and column slimming in QtlhaploUtils.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.presentation.model.QtlhaploCommand;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Date;

import junit.framework.TestCase;

import org.apache.commons.io.IOUtils;

public class QtlhaploUtilsTest extends TestCase {

	public void testConvertToCSV() {
		// Covers blank pieces, a trailing comma, the open range -5 expanding to 1..5, and 11,
		// which already falls inside 10-12 and appears once.
		String input = "1,2, -5, 10-12, ,11, 17, 18-23,";
		String output = "1,2,3,4,5,10,11,12,17,18,19,20,21,22,23";
		
		String o = QtlhaploUtils.convertLociToCSV(input);
		System.out.print(o);
		assertEquals(output, o);
	}
	
	public void testConvertToSlimTest() {
		// Supplies the all.gen resource from the test classpath as input text; getType and getDate
		// are not read by the methods under test.
		QtlInput input = new QtlInput(){

			@Override
			public String getInputData() {
				StringWriter writer = new StringWriter();
				try{
					InputStream is = this.getClass().getResourceAsStream("/com/renberio/snps/qtlhaplo/all.gen");
					try {
						IOUtils.copy(is,writer);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						IOUtils.closeQuietly(is);
					}
					return writer.toString();
				}finally{
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public String getType() {
				return "original";
			}

			@Override
			public Date getDate() {
				return new Date();
			}};
		QtlOption option = new QtlhaploCommand();
		option.setSelectLoci("1,2,3,6,9,10,25");
		// The layout comes from the option, so lines are read as prefile even though getType
		// returns original.
		option.setFileFormat("prefile");
		QtlInput ip2 = QtlhaploUtils.convertSlim(input, option, option.getSelectLoci());
		System.out.println(ip2.getInputData());
		
		int size = QtlhaploUtils.countLociSize(ip2, option);
		// Seven loci are selected, so the widest slimmed line must hold all seven up to locus 25;
		// countLociSize reads the slimmed text with the same prefile layout.
		assertEquals(7, size);
	}
}
