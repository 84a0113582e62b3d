/*
 * Writes a stored input or result back to the browser as plain text, chosen by the type request
 * parameter. "qtlinput" and "ccinput" read an entry by numeric index from the matching
 * controller's session input history, and "qtlresult" looks up a Qtlhaplo result by id in the
 * result manager. Any RuntimeException along the way, such as a non-numeric index, an index past
 * the end of a history or a result of another type, is turned into ResultPageIsNotFoundException.
 * The response is written directly, so handleRequest always returns null and no view is rendered.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.cctest.CaseControlTestInput;
import com.renberio.snps.presentation.control.CcTestController;
import com.renberio.snps.presentation.control.ConfirmController;
import com.renberio.snps.presentation.control.QtlhaploController;
import com.renberio.snps.presentation.control.ResultPageIsNotFoundException;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.presentation.service.ResultManagerService;
import com.renberio.snps.qtlhaplo.QtlInput;

import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class ConfirmControllerImpl implements
    ConfirmController {

    /**
     * These three collaborators are injected through the setters; each output method needs only
     * the one that serves its type.
     */
    private CcTestController ccTestController;
    private QtlhaploController qtlhaploContloller;
    private ResultManagerService resultManagerService;

    /** {@inheritDoc} */
    public ModelAndView handleRequest(HttpServletRequest request,
        HttpServletResponse response) throws Exception {

        String type = request.getParameter("type");
        String index = request.getParameter("index");

        try {
            // If type matches none of the three values, nothing is written and the response stays
            // empty.
            if ("qtlinput".equals(type)) {
                outputQtlInput(Integer.parseInt(index), request, response);
            } else if ("qtlresult".equals(type)) {
                outputQtlResult(index, request, response);
            } else if ("ccinput".equals(type)) {
                outputCctestInput(Integer.parseInt(index), request, response);
            }
        } catch (RuntimeException e) {
            // Only runtime failures become not-found; checked exceptions, for example an
            // ExecutionException from a result's getResult, propagate unchanged.
            throw new ResultPageIsNotFoundException();
        }

        return null;
    }

    /**
     * 対照検定入力データを書き出す。
     *
     * @param i 番号
     * @param request Httpリクエスト
     * @param response Httpレスポンス
     */
    private void outputCctestInput(int i, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        // The index counts from zero into the list CcTestControllerImpl fills, matching the
        // historyInputData index its form uses.
        List<CaseControlTestInput> list = getCcTestController()
            .loadInputListFromHistory(request);
        CaseControlTestInput input = list.get(i);
        output(input.getInputData(), response);
    }

    private void outputQtlResult(String id, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        // The cast expects the id to name a QtlhaploResult; any other result type throws
        // ClassCastException, which handleRequest maps to not-found.
        QtlhaploResult r = (QtlhaploResult) getResultManagerService()
            .find(id);
        output(r.getResult().getData(), response);
    }

    private void outputQtlInput(int i, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        List<QtlInput> list = getQtlhaploContloller().loadInputListFromHistory(
            request);
        QtlInput input = list.get(i);
        output(input.getInputData(), response);
    }

    private void output(String data, HttpServletResponse response)
        throws Exception {
        // The content type is set before getWriter is called so the writer follows it; flush sends
        // the text at once, since no view is rendered afterwards.
        response.setContentType("text/plain");
        Writer writer = response.getWriter();
        writer.write(data);
        writer.flush();
    }

    public CcTestController getCcTestController() {
        return ccTestController;
    }

    public void setCcTestController(CcTestController ccTestController) {
        this.ccTestController = ccTestController;
    }

    public QtlhaploController getQtlhaploContloller() {
        return qtlhaploContloller;
    }

    public void setQtlhaploContloller(QtlhaploController qtlhaploContloller) {
        this.qtlhaploContloller = qtlhaploContloller;
    }

    public ResultManagerService getResultManagerService() {
        return resultManagerService;
    }

    public void setResultManagerService(
        ResultManagerService resultManagerService) {
        this.resultManagerService = resultManagerService;
    }

}
