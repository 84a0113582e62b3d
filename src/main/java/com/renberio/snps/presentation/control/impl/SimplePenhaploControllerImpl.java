/*
 * Supplies the form's command object, seeding it with example data when the page is first shown
 * rather than submitted. The seeded values are sample text read from a classpath resource, the
 * target haplotype "*-*-*-*-*" and the "original" file format. Submitted forms, and commands that
 * already carry text input, come back from the parent unchanged.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.qtlhaplo.QtlInput;

import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;

/**
 * Simple-view variant of {@link PentranceControllerImpl}; fills in sample input on first display.
 */
public class SimplePenhaploControllerImpl extends PentranceControllerImpl {

    @Override
    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        QtlhaploCommand qc = (QtlhaploCommand) super.formBackingObject(request);
        if (!isFormSubmission(request) && (qc.getTextInputData() == null)) {
            qc.setTextInputData(IOUtils.toString(getClass().getResource(
                                                 "/com/renberio/snps/presentation/control/impl/input.org"), Charset.defaultCharset()));
            qc.setTargetHaplotype("*-*-*-*-*");
            qc.setFileFormat(QtlInput.ORIGINAL);
        }

        return qc;
    }
}
