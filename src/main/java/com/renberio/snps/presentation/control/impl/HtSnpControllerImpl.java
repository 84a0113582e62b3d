/*
 * Runs HTSNP analysis through the shared Qtlhaplo controller flow. formBackingObject starts from
 * the parent's command, then turns off dominant inheritance mode and haplotype and sets an empty
 * initialize value, so each new form opens with these defaults. getResult wraps the service result
 * in HtSnpResult.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.control.AbstractQtlhaploController;
import com.renberio.snps.presentation.model.HtSnpResult;
import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.qtlhaplo.QtlInput;

import javax.servlet.http.HttpServletRequest;

/**
 * HTSNP解析実行コントローラーの実装クラス。
 */
@SuppressWarnings("unchecked")
public class HtSnpControllerImpl extends AbstractQtlhaploController {

    /** {@inheritDoc} */
    @Override
    protected Object formBackingObject(HttpServletRequest request)
        throws Exception {
        QtlhaploCommand com = (QtlhaploCommand) super
            .formBackingObject(request);

        // These settings run after the parent's setup, so they replace whatever defaults it chose.
        com.setUseModeOfInheritanceDominant(false);
        com.setHaplotype(false);
        com.setInitialize("");

        return com;
    }

    /**
     * {@inheritDoc} HTSNP解析の結果を生成して返す。
     *
     * @return HTSNP解析結果
     */
    @Override
    protected QtlhaploResult getResult(HttpServletRequest request,
        QtlhaploCommand qcom, QtlInput input) {
        return new HtSnpResult(getQtlhaploService().exec(input, qcom));
    }

}
