/*
 * Builds a case-control test input from one or two Qtlhaplo results and hands it to the
 * case-control test form. onSubmit resolves each result either from the result manager by history
 * id or from the command's own input, then calls MakeContigencyTableService.make. The produced
 * input is stored in the session under the CaseControlTestInput class name, which
 * CcTestControllerImpl.formBackingObject reads to prefill its form, and the browser is redirected.
 * referenceData puts on the request the finished diplotype and penetrance results from the
 * session's resultHistory.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.cctest.CaseControlTestInput;
import com.renberio.snps.cctest.MakeContigencyTableService;
import com.renberio.snps.presentation.control.AbstractSimpleController;
import com.renberio.snps.presentation.control.MakeContigencyTableController;
import com.renberio.snps.presentation.control.QtlhaploController;
import com.renberio.snps.presentation.model.Command;
import com.renberio.snps.presentation.model.DiplotypeResult;
import com.renberio.snps.presentation.model.MakeContigencyTableCommand;
import com.renberio.snps.presentation.model.PentranceResult;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.qtlhaplo.QtlResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

@SuppressWarnings("unchecked")
public class MakeContigencyTableControllerImpl extends
    AbstractSimpleController implements MakeContigencyTableController {

    private MakeContigencyTableService makeContigencyTableService;

    public MakeContigencyTableService getMakeContigencyTableService() {
        return makeContigencyTableService;
    }

    public void setMakeContigencyTableService(
        MakeContigencyTableService makeContigencyTableService) {
        this.makeContigencyTableService = makeContigencyTableService;
    }

    /** {@inheritDoc} */
    protected ModelAndView onSubmit(HttpServletRequest request,
        HttpServletResponse response, Object command, BindException errors)
        throws Exception {

        MakeContigencyTableCommand mcc = (MakeContigencyTableCommand) command;

        QtlResult qr1 = getQtlResult1(request, mcc);
        QtlResult qr2 = getQtlResult2(request, mcc);

        CaseControlTestInput input = getMakeContigencyTableService().make(qr1,
            qr2);

        // The session key must match the one CcTestControllerImpl reads, or the generated input
        // would not appear in its form.
        request.getSession().setAttribute(
            CaseControlTestInput.class.getName(), input);
        return new ModelAndView(new RedirectView(getSuccessView(), true));
    }

    private QtlResult getQtlResult1(HttpServletRequest request,
        MakeContigencyTableCommand mcc) {
        QtlResult input = null;
        // Flag 0 looks the history id up in the result manager, casts it to QtlhaploResult and
        // takes its result, wrapping an ExecutionException in a RuntimeException. Flag 1 and any
        // other value use input1 from the command.
        switch (mcc.getFlagOfInputData1()) {
        case Command.FROM_HISTORY:
            try {
                input = ((QtlhaploResult) getResultManagerService().find(
                    mcc.getHistoryInputData1())).getResult();
            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            }
            break;
        case Command.FROM_TEXT:
        default:
            input = mcc.getInput1();
            break;
        }
        return input;
    }

    private QtlResult getQtlResult2(HttpServletRequest request,
        MakeContigencyTableCommand mcc) {
        QtlResult input = null;
        // Unlike the first, the second source can be empty: flag 2 and any other value leave it
        // null, and make then receives null as its second argument.
        switch (mcc.getFlagOfInputData2()) {
        case Command.FROM_HISTORY:
            try {
                input = ((QtlhaploResult) getResultManagerService().find(
                    mcc.getHistoryInputData2())).getResult();
            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            }
            break;
        case Command.FROM_TEXT:
            input = mcc.getInput2();
            break;
        case 2:
        default:
            // nothing...
        }
        return input;
    }

    @Override
    protected Map referenceData(HttpServletRequest request) throws Exception {
        log.debug("invoke");
        Map map = super.referenceData(request);
        List<QtlhaploResult> list = new ArrayList<QtlhaploResult>();
        // The list is attached before it is filled; because the same instance is added to
        // afterwards, the view sees all the kept entries.
        request.setAttribute(FINISHED_QTLRESULT_HISTORY_CODE, list);
        // Only finished DiplotypeResult and PentranceResult entries are kept, so running jobs and
        // other result types such as HtSnpResult are skipped.
        List<QtlhaploResult> history = (List<QtlhaploResult>) request
            .getSession().getAttribute(QtlhaploController.RESULT_HISTORY_CODE);
        if (history != null) {
            for (QtlhaploResult r : history) {
                log.debug("referenceData: " + r.getId() + " at " + r.getClass().getSimpleName());
                if (!r.isDone()) {
                    continue;
                }
                if (r instanceof DiplotypeResult
                    || r instanceof PentranceResult) {
                    list.add(r);
                }
            }
        }
        // The map from the parent is returned as is; the filtered list reaches the view as a
        // request attribute instead.
        return map;
    }

}
