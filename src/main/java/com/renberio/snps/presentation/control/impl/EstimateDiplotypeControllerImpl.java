/*
 * Runs diplotype estimation through the shared AbstractQtlhaploController flow. getResult starts
 * the job through the Qtlhaplo service and wraps the returned value in a DiplotypeResult, a type
 * MakeContigencyTableControllerImpl accepts as a history source.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.control.AbstractQtlhaploController;
import com.renberio.snps.presentation.control.EstimateDiplotypeController;
import com.renberio.snps.presentation.model.DiplotypeResult;
import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.qtlhaplo.QtlInput;

import javax.servlet.http.HttpServletRequest;

public class EstimateDiplotypeControllerImpl extends
    AbstractQtlhaploController implements EstimateDiplotypeController {

    /**
     * {@inheritDoc} ディプロタイプ推定の結果を生成して返す。
     */
    @Override
    protected QtlhaploResult getResult(HttpServletRequest request,
        QtlhaploCommand qcom, QtlInput input) {
        return new DiplotypeResult(getQtlhaploService().exec(input, qcom));
    }
}
