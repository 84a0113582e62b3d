/*
 * QtlResult wrapper with no behaviour beyond AbstractQtlhaploResult's Future handling and release.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.QtlResult;

import java.util.concurrent.Future;

/**
 * Result.
 */
public class DiplotypeResult extends AbstractQtlhaploResult {

    public DiplotypeResult(Future<QtlResult> result) {
        super(result);
    }
}
