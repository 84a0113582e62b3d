/*
 * Runs penetrance estimation through the shared Qtlhaplo controller flow. formBackingObject takes
 * the parent's command and presets both initial penetrance values, Qp and Qm, to 0.9 for a fresh
 * form. getResult starts the job through the Qtlhaplo service and wraps it in PentranceResult, a
 * type MakeContigencyTableControllerImpl accepts as a history source.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.control.AbstractQtlhaploController;
import com.renberio.snps.presentation.control.PentranceController;
import com.renberio.snps.presentation.model.PentranceResult;
import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.qtlhaplo.QtlInput;

import javax.servlet.http.HttpServletRequest;

public class PentranceControllerImpl extends AbstractQtlhaploController
    implements PentranceController {

    @Override
    protected Object formBackingObject(HttpServletRequest request)
        throws Exception {
        QtlhaploCommand qc = (QtlhaploCommand) super
            .formBackingObject(request);

        // Set after the parent's setup, so these values replace any default it chose.
        qc.setInitialPentranceQp(new Double(0.9));
        qc.setInitialPentranceQm(new Double(0.9));

        return qc;
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * com.renberio.snps.presentation.control.AbstractQtlhaploController#getResult
     * (javax.servlet.http.HttpServletRequest,
     * com.renberio.snps.presentation.model.QtlhaploCommand,
     * com.renberio.snps.qtlhaplo.QtlInput)
     */
    @Override
    protected QtlhaploResult getResult(HttpServletRequest request,
        QtlhaploCommand qcom, QtlInput input) {
        return new PentranceResult(getQtlhaploService().exec(input, qcom));
    }
}
