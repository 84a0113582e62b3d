package com.renberio.snps.cctest;

import com.renberio.snps.general.Result;

/**
 * <code>CaseControlTestResult</code>.
 * 
 */
public interface CaseControlTestResult extends Result {

}
