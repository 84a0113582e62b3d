/*
 * Supplies the QTL form's command, seeding it with example data when the page is first shown
 * rather than submitted. Genotype text, target haplotype and file format are filled together, and
 * only if no text input exists yet. Sample phenotype text is loaded separately, and only if none
 * exists, so either half can be kept while the other is defaulted.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.qtlhaplo.QtlInput;

import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;

/**
 * Simple-view variant of {@link QtlControllerImpl}; fills in sample input and phenotype on first display.
 */
public class SimpleQtlControllerImple extends QtlControllerImpl {

    @Override
    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        QtlhaploCommand qc = (QtlhaploCommand) super.formBackingObject(request);
        if (!isFormSubmission(request)) {
            if (qc.getTextInputData() == null) {
                qc.setTextInputData(IOUtils.toString(getClass().getResource(
                                                     "/com/renberio/snps/presentation/control/impl/input.org"), Charset.defaultCharset()));
                qc.setTargetHaplotype("*-*-*-*-*");
                qc.setFileFormat(QtlInput.ORIGINAL);
            }
            if (qc.getTextPhenotypeData() == null) {
                qc.setTextPhenotypeData(IOUtils.toString(getClass().getResource(
                                                         "/com/renberio/snps/presentation/control/impl/input.phe"), Charset.defaultCharset()));
            }
        }
        return qc;
    }
}
