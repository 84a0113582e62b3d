package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.QtlResult;

import java.util.concurrent.Future;

/**
 * Result for Qtlhaplo tools.
 */
public class PentranceResult extends AbstractQtlhaploResult {

    public PentranceResult(Future<QtlResult> result) {
        super(result);
    }
}
