/*
 * Shared attribute names for QTL haplotype controllers, used both as session keys and as
 * form-model keys, plus access to the session's input history.
 */
package com.renberio.snps.presentation.control;

import com.renberio.snps.qtlhaplo.QtlInput;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.mvc.Controller;

public interface QtlhaploController extends Controller {

    String RESULT_HISTORY_CODE = "resultHistory";

    String INPUT_HISTORY_CODE = "inputHistory";

    String PHENOTYPE_HISTORY_CODE = "phenotypeHistory";

    String FILE_FORMATS_CODE = "fileFormats";

    String INITIALIZE_CODE = "initilizeList";


    /**
     * Holds the last submitted command, which formBackingObject reuses when its class matches.
     */
    String LAST_QTL_INPUT_CODE = "lastQtlInput";

    List<QtlInput> loadInputListFromHistory(HttpServletRequest request);

}
