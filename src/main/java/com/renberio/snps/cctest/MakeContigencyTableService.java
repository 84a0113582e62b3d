/*
 * Declares one call turning a main and a sub QtlResult into case-control test input.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.qtlhaplo.QtlResult;

/**
 * <code>MakeContigencyTableService</code>
 * 
 * 分割表作成
 * 
 */
public interface MakeContigencyTableService {
	
	public CaseControlTestInput make(QtlResult mainHaplotype, QtlResult subHaplotype);

}
