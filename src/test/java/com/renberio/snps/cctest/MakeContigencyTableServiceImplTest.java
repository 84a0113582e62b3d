/*
 * Runs the table builder on two report files loaded from the classpath and prints the resulting
 * table. It has no assertions, so it fails only if make throws.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.qtlhaplo.QtlResult;

import java.io.InputStream;

import junit.framework.TestCase;

public class MakeContigencyTableServiceImplTest extends TestCase {

	/**
	 * getData returns null and release does nothing; only openStream is used by the service under
	 * test.
	 */
	public class QtlResultImpl implements QtlResult {
		private String rsc;

		public QtlResultImpl(String rsc) {
			this.rsc = rsc;
		}

		public InputStream openStream() {
			// Returns null when the resource is absent; the service would then fail when it wraps
			// the stream.
			return this.getClass().getResourceAsStream(rsc);
		}

		public String getData() {
			return null;
		}

		public void release() {
		}
	}

	public void testテーブルの生成() {
		QtlResult r1 = new QtlResultImpl(
				"/com/renberio/snps/cctest/1195c2b10768d65bd9.txt");
		QtlResult r2 = new QtlResultImpl(
				"/com/renberio/snps/cctest/82254d10768d9190f.txt");
		MakeContigencyTableServiceImpl service = new MakeContigencyTableServiceImpl();
		CaseControlTestInput input = service.make(r1, r2);

		System.out.println(input.getInputData());
	}
}
