/*
 * Binds ApplicationService to the case-control result, input and option types.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.general.ApplicationService;

public interface CaseControlTestService extends
		ApplicationService<CaseControlTestResult, CaseControlTestInput, CaseControlTestOption> {

}
