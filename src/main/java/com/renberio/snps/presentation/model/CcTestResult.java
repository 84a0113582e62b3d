/*
 * Result wrapper for a case-control test run, adding release on top of AbstractResult's Future
 * handling.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.cctest.CaseControlTestResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Result.
 */
public class CcTestResult extends AbstractResult<CaseControlTestResult> implements Result<CaseControlTestResult> {

    public CcTestResult(Future<CaseControlTestResult> result) {
        super(result);
    }

    @Override
    public void release() {
        try {
            // Cancel runs first, then the finished result is released; an ExecutionException is
            // only printed, and an unfinished task leaves nothing to release.
            cancel();
            getResult().release();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (CancellationException e) {
            // The task had not finished, so there is no result to free.
        }
    }
}
