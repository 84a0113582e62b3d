/*
 * Contract for case-control test controllers: attribute-name constants, plus a way to read the
 * stored input history from a request.
 */
package com.renberio.snps.presentation.control;

import com.renberio.snps.cctest.CaseControlTestInput;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.mvc.Controller;

public interface CcTestController extends Controller {

    /**
     * Attribute name under which the case-control input history list is kept.
     */
    String CCTEST_INPUT_HISTORY_CODE = "cctestInputHistory";

    String SAMPLING_ALGORITHM_LIST_CODE = "samplingAlgorithmList";

    String AUTO_ACCURACY_CONVERGENCE_LIST_CODE = "autoAccuracyConvergenceList";

    /**
     * 入力値の履歴のリストを取り出す。
     * 
     * @param request Webのリクエスト
     * @return 入力値の履歴のリスト
     */
    List<CaseControlTestInput> loadInputListFromHistory(HttpServletRequest request);

}
