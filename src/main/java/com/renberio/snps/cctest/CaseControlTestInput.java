/*
 * Case-control input type adding no members; exec reads it through getInputData.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.general.Input;

public interface CaseControlTestInput extends Input {

}
