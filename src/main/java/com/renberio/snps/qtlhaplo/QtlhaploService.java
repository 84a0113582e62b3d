/*
 * Service that starts one run from input, optional phenotype data and options, and returns a
 * Future for its result.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.general.ApplicationService;

import java.util.concurrent.Future;

public interface QtlhaploService extends ApplicationService<QtlResult,QtlInput,QtlOption> {

	Future<QtlResult> exec(QtlInput input, QtlPhenotype phenotype, QtlOption option);

}
