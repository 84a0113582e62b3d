/*
 * Shared form flow for QTL haplotype pages: on a first display formBackingObject reuses the last
 * submitted command from the session when its class matches, or else builds a new one that
 * preselects the newest stored input. On submit the command is saved to the session, the input
 * comes either from the session's input history or from the upload, which is then appended to that
 * history, and the subclass's getResult computes a result. That result is registered with the
 * result manager, appended to the session's result history, and its id is passed to a redirect to
 * the success view.
 */
package com.renberio.snps.presentation.control;

import com.renberio.snps.presentation.model.Command;
import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.qtlhaplo.QtlInput;
import com.renberio.snps.qtlhaplo.QtlhaploService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;
import org.springframework.web.util.WebUtils;

public abstract class AbstractQtlhaploController extends AbstractSimpleController implements QtlhaploController {

    /**
     * Option values put into the form model under FILE_FORMATS_CODE; filled once at class load and
     * shared by every instance and request.
     */
    private static final List<String> FILE_FORMATS = new ArrayList<String>();
    static {
        FILE_FORMATS.add(QtlInput.PREFILE);
        FILE_FORMATS.add(QtlInput.ORIGINAL);
        FILE_FORMATS.add(QtlInput.HAPMAP);
    }

    /**
     * Option values put into the form model under INITIALIZE_CODE; like FILE_FORMATS, they are
     * shared static state.
     */
    private static final List<String> INITIALIZE_LIST = new ArrayList<String>();
    static {
        INITIALIZE_LIST.add("uniform");
        INITIALIZE_LIST.add("equilibrium");
        INITIALIZE_LIST.add("random");
    }

    private QtlhaploService qtlhaploService;

    public QtlhaploService getQtlhaploService() {
        return qtlhaploService;
    }

    public void setQtlhaploService(QtlhaploService qtlhaploService) {
        this.qtlhaploService = qtlhaploService;
    }

    @Override
    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        QtlhaploCommand command = null;
        // Only a first display reuses the stored command; on a submission command stays null, so a
        // new object is built for the posted values to bind into.
        if (!isFormSubmission(request)) {
            command = (QtlhaploCommand) request.getSession().getAttribute(LAST_QTL_INPUT_CODE);
            if (command != null) {
                // The session key is the same for every subclass, so a command left by a
                // controller with a different command class is dropped rather than reused.
                if (!getCommandClass().equals(command.getClass())) {
                    command = null;
                }
            }
        }
        if (command == null) {
            command = (QtlhaploCommand) super.formBackingObject(request);
            List<QtlInput> list = loadInputListFromHistory(request);
            // With history present, flag 0 makes getInput pick from the history, and the format
            // follows the most recent input; historyInputData is not set here.
            if (list.size() > 0) {
                command.setFlagOfInputData(Command.FROM_HISTORY);
                QtlInput last = list.get(list.size() - 1);
                command.setFileFormat(last.getType());
            }
        }
        return command;
    }

    @Override
    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
        QtlhaploCommand qcom = (QtlhaploCommand) command;
        // Stored before processing, so the next first display can prefill from it even if
        // getResult fails later.
        WebUtils.setSessionAttribute(request, LAST_QTL_INPUT_CODE, qcom);

        QtlInput input = getInput(request, qcom);
        QtlhaploResult result = this.getResult(request, qcom, input);

        this.getResultManagerService().register(result);
        setResultToSession(request, result);

        // Every submission pauses 500 ms before the redirect is returned.
        Thread.sleep(500);

        // IDをモデルに渡す
        return new ModelAndView(new RedirectView(getSuccessView(), true), "id", result.getId());
    }

    /**
     * Appends the result to a session list that is created and stored on first use, then mutated
     * in place on later calls.
     */
    private void setResultToSession(HttpServletRequest request, QtlhaploResult result) {
        // Resultのhistoryに追加する。
        List<QtlhaploResult> list = (List<QtlhaploResult>) request.getSession().getAttribute(RESULT_HISTORY_CODE);
        if (list == null) {
            list = new ArrayList<QtlhaploResult>();
            request.getSession().setAttribute(RESULT_HISTORY_CODE, list);
        }
        log.debug("Add Result: " + result.getId() + " at " + result.getClass().getSimpleName());
        list.add(result);
    }

    /**
     * Model層に処理を任せるコマンドオブジェクトを生成する。
     *
     * @param request
     *            JSP画面から渡されたリクエスト
     * @param qcom
     *            フォームからの入力内容
     * @return Model層に処理を任せるコマンドオブジェクト
     */
    protected QtlInput getInput(HttpServletRequest request, QtlhaploCommand qcom) {
        QtlInput input = null;
        List<QtlInput> inputList = loadInputListFromHistory(request);

        // Flag 0 picks a previous input by index; any other value takes the uploaded input from
        // the command and appends it to the history so later requests can select it. Example: with
        // two stored inputs, flag 0 and index 1 return the second one.
        switch (qcom.getFlagOfInputData()) {
        case Command.FROM_HISTORY:
            // in case of select from inputHistory

            // An index outside 0 to size-1 makes get throw IndexOutOfBoundsException.
            input = inputList.get(qcom.getHistoryInputData());
            break;
        default:
            // upload file.
            input = qcom.getInput();
            inputList.add(input);
            break;
        }

        return input;
    }

    /**
     * セッションに保存されている入力値の一覧をList<QtlInput>として返す。
     *
     * @param request Webリクエスト
     * @return セッションに保存されている入力値の一覧
     */
    public List<QtlInput> loadInputListFromHistory(HttpServletRequest request) {
        return loadList(request, INPUT_HISTORY_CODE);
    }

    @Override
    protected Map referenceData(HttpServletRequest request) throws Exception {
        // The parent may return null, so an empty map is created before the two option lists are
        // added.
        Map rtn = super.referenceData(request);
        if (rtn == null) {
            rtn = new HashMap();
        }
        rtn.put(FILE_FORMATS_CODE, FILE_FORMATS);
        rtn.put(INITIALIZE_CODE, INITIALIZE_LIST);

        return rtn;
    }

    protected abstract QtlhaploResult getResult(HttpServletRequest request, QtlhaploCommand qcom, QtlInput input) ;
}
