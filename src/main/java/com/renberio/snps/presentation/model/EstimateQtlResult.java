/*
 * QtlResult wrapper with no behaviour beyond AbstractQtlhaploResult's Future handling and release.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.QtlResult;

import java.util.concurrent.Future;

/**
 * Result for Qtlhaplo tools.
 */
public class EstimateQtlResult extends AbstractQtlhaploResult {

    public EstimateQtlResult(Future<QtlResult> result) {
        super(result);
    }
}
