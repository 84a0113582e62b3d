/*
 * Base for the QTL result wrappers: it takes the Future handling from AbstractResult and adds
 * release, which cancels the task and then frees the finished QtlResult.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.QtlResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Result for Qtlhaplo tools.
 */
public abstract class AbstractQtlhaploResult extends AbstractResult<QtlResult> implements QtlhaploResult {

    /**
     * <p>constructor</p>.
     *
     * @param result result
     */
    public AbstractQtlhaploResult(Future<QtlResult> result) {
        super(result);
    }

    @Override
    public void release() {
        cancel();
        try {
            getResult().release();
        } catch (ExecutionException e) {
            // An ExecutionException from the task is only printed, so release never reports it.
            e.printStackTrace();
        } catch (CancellationException e) {
            // The task had not finished, so there is no result to free.
        }
    }
}
