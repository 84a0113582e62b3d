/*
 * Base for the application's form controllers: it holds an injected ResultManagerService and
 * registers an editor so that uploaded multipart files bind into byte[] command fields. Its
 * loadList method returns the list kept in the HTTP session under a given key, creating and
 * storing an empty list on first use so that callers can add to it directly.
 */
package com.renberio.snps.presentation.control;

import com.renberio.snps.presentation.service.ResultManagerService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.multipart.support.ByteArrayMultipartFileEditor;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AbstractSimpleController extends SimpleFormController {

    /**
     * The logger is named after this base class, so messages from all subclasses appear under that
     * one name.
     */
    protected static final Log log = LogFactory.getLog(AbstractSimpleController.class);

    private ResultManagerService resultManagerService;

    public ResultManagerService getResultManagerService() {
        return resultManagerService;
    }

    public void setResultManagerService(ResultManagerService resultManagerService) {
        this.resultManagerService = resultManagerService;
    }

    @Override
    protected void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) throws Exception {
        super.initBinder(request, binder);
        binder.registerCustomEditor(byte[].class, new ByteArrayMultipartFileEditor());
    }

    /**
     * セッションに保存されている一覧をListとして返す。なければ新規作成してセッションに保存する。
     * 
     * @param request
     *            Webリクエスト
     * @param code
     *            セッション属性名
     * @return セッションに保存されている一覧
     */
    @SuppressWarnings("unchecked")
    protected <Q> List<Q> loadList(HttpServletRequest request, String code) {
        // The cast is unchecked: whatever list is stored under code is returned typed as List<Q>.
        List<Q> list = (List<Q>) request.getSession().getAttribute(code);
        if (list == null) {
            list = new ArrayList<Q>();
            request.getSession().setAttribute(code, list);
        }
        return list;
    }
}
