package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.QtlResult;

/**
 * Result for Qtlhaplo tools.
 */
public interface QtlhaploResult extends Result<QtlResult> {
}
