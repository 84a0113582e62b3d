/*
 * Spring Controller subtype that only adds one attribute-name constant, finishedQtlResultHistory.
 */
package com.renberio.snps.presentation.control;

import org.springframework.web.servlet.mvc.Controller;

public interface MakeContigencyTableController extends Controller {

    String FINISHED_QTLRESULT_HISTORY_CODE = "finishedQtlResultHistory";
}
