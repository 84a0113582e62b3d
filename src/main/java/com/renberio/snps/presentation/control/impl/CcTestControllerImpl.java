/*
 * Handles the case-control test form. It prefills the command from the session input history or
 * from an input already held in the session, and turns a submission into a CaseControlTestInput.
 * It then starts the test through CaseControlTestService and registers the returned Future,
 * wrapped in a CcTestResult, with the result manager. The browser is redirected to the success
 * view with the new result id, so the test is not awaited within the request.
 * ConfirmControllerImpl reads the same input history through loadInputListFromHistory, by the same
 * index the form submits.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.cctest.CaseControlTestInput;
import com.renberio.snps.cctest.CaseControlTestResult;
import com.renberio.snps.cctest.CaseControlTestService;
import com.renberio.snps.presentation.control.AbstractSimpleController;
import com.renberio.snps.presentation.control.CcTestController;
import com.renberio.snps.presentation.model.CcTestCommand;
import com.renberio.snps.presentation.model.Command;
import com.renberio.snps.presentation.model.CcTestResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * 対照検定コントローラーの実装クラス。
 */
@SuppressWarnings("unchecked")
public class CcTestControllerImpl extends AbstractSimpleController implements
    CcTestController {

    /** サンプリングアルゴリズムの候補リスト */
    private static final List<String> SAMPLING_ALGORITHM_LIST = new ArrayList<String>();
    static {
        // Sampling algorithm choices in display order, built once at class load; referenceData
        // puts this same list instance into every form model.
        SAMPLING_ALGORITHM_LIST.add("Metropolis");
        SAMPLING_ALGORITHM_LIST.add("Gibbs");
    }

    /** 自動化精度収束の候補リスト */
    private static final List<String> AUTO_ACCURACY_CONVERGENCE_LIST = new ArrayList<String>();
    static {
        // Automatic accuracy convergence choices, handed to the view the same way as the sampling
        // list.
        AUTO_ACCURACY_CONVERGENCE_LIST.add("no");
        AUTO_ACCURACY_CONVERGENCE_LIST.add("absolute");
        AUTO_ACCURACY_CONVERGENCE_LIST.add("rate");
    }

    /**
     * Runs the test asynchronously; it is injected through the setter and must be set before
     * onSubmit is called.
     */
    private CaseControlTestService caseControlTestService;

    public CaseControlTestService getCaseControlTestService() {
        return caseControlTestService;
    }

    public void setCaseControlTestService(CaseControlTestService ccTestService) {
        this.caseControlTestService = ccTestService;
    }

    /** {@inheritDoc} */
    @Override
    protected Object formBackingObject(HttpServletRequest request)
        throws Exception {
        CcTestCommand command = (CcTestCommand) super.formBackingObject(request);
        //入力データの履歴が存在しているときには、初期選択を「過去に入力」にしておく
        List<CaseControlTestInput> list = loadInputListFromHistory(request);
        if (list.size() > 0) {
            command.setFlagOfInputData(Command.FROM_HISTORY);
        }
        //入力データがセッションにすでに存在しているときは初期値として設定する
        CaseControlTestInput input =
            (CaseControlTestInput) request.getSession().getAttribute(
                CaseControlTestInput.class.getName());
        // This check runs after the history check, so a session-held input overrides the history
        // default with flag 1 and its text; MakeContigencyTableControllerImpl stores its generated
        // input under this same class-name key.
        if (input != null) {
            command.setFlagOfInputData(Command.FROM_TEXT);
            command.setTextInputData(input.getInputData());
        }
        return command;
    }

    /** {@inheritDoc} */
    protected ModelAndView onSubmit(HttpServletRequest request,
        HttpServletResponse response, Object command, BindException errors)
        throws Exception {

        CcTestCommand opt = (CcTestCommand) command;

        // Resolving the input also appends a newly entered input to the history list, before the
        // test is started.
        CaseControlTestInput input = getInput(request, opt);

        // exec returns a Future rather than a finished result, and CcTestResult wraps it so the
        // result manager can hand the job out by id later.
        Future<CaseControlTestResult> r = getCaseControlTestService().exec(
            input, opt);
        CcTestResult result = new CcTestResult(r);
        getResultManagerService().register(result);

        // A redirect rather than a rendered view means a page reload does not resubmit the form;
        // the true flag makes the view path context-relative, and the id parameter lets the result
        // page look the job up.
        return new ModelAndView(new RedirectView(getSuccessView(), true), "id",
            result.getId());
    }

    /**
     * 入力データを切り替える。
     *
     * @param qcom コマンド
     * @return 入力データ
     */
    protected CaseControlTestInput getInput(HttpServletRequest request,
        CcTestCommand qcom) {
        CaseControlTestInput input = null;
        List<CaseControlTestInput> inputList = loadInputListFromHistory(request);
        // Flag 0 picks entry historyInputData from the history, so an index outside the list
        // throws IndexOutOfBoundsException. Flag 1 and any other value take the freshly entered
        // input and append it; for example, with two entries already stored, the new input becomes
        // index 2.
        switch (qcom.getFlagOfInputData()) {
        case Command.FROM_HISTORY:
            input = inputList.get(qcom.getHistoryInputData());
            break;
        case Command.FROM_TEXT:
        default:
            input = qcom.getInput();
            inputList.add(input);
            break;
        }
        return input;
    }

    /**
     * セッションから登録済みの入力データ一覧を取得する。
     * @param request HTTP要求
     */
    public List<CaseControlTestInput> loadInputListFromHistory(
        HttpServletRequest request) {
        // Public so that ConfirmControllerImpl can read the same history list by index when it
        // shows a stored input.
        return loadList(request, CCTEST_INPUT_HISTORY_CODE);
    }

    /** {@inheritDoc} */
    @Override
    protected Map referenceData(HttpServletRequest request) throws Exception {
        Map rtn = super.referenceData(request);
        // The parent may return null, so a new map is created to carry the two choice lists.
        if (rtn == null) {
            rtn = new HashMap();
        }
        rtn.put(SAMPLING_ALGORITHM_LIST_CODE, SAMPLING_ALGORITHM_LIST);
        rtn.put(AUTO_ACCURACY_CONVERGENCE_LIST_CODE, AUTO_ACCURACY_CONVERGENCE_LIST);

        return rtn;
    }

}
