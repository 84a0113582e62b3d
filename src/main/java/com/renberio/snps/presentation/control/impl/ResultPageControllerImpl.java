/*
 * Shows the stored result named by the id parameter. An unknown id raises
 * ResultPageIsNotFoundException. A result still running gets the in-progress view with the raw
 * result object, while a finished one gets the view ResultPageResolver picks and the model
 * ResultModifier derives from it. Either way the model holds one entry named "result", so both
 * kinds of view read the same key.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.control.AbstractController;
import com.renberio.snps.presentation.control.ResultPageController;
import com.renberio.snps.presentation.control.ResultPageIsNotFoundException;
import com.renberio.snps.presentation.model.Result;
import com.renberio.snps.presentation.service.ResultModifier;
import com.renberio.snps.presentation.service.ResultPageResolver;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * 処理結果を表示するコントローラ。
 * 具体的な画面は、 {@link ResultPageResolver}が決定する。
 */
public class ResultPageControllerImpl extends AbstractController implements
    ResultPageController {

    /**
     * View used for unfinished results by default; the setter can replace it.
     */
    private String inProgressPageView = "result/in_progress";

    /**
     * The resolver and the modifier are called only for finished results, so both must be set
     * before any finished result is requested.
     */
    private ResultPageResolver resultPageResolver;

    private ResultModifier resultModifier;

    /**
     * 結果画面を決定するオブジェクトを返す。
     *
     * @return 結果画面を決定するオブジェクト
     */
    public ResultPageResolver getResultPageResolver() {
        return resultPageResolver;
    }

    /**
     * 結果画面を決定するオブジェクトを設定する。
     *
     * @param resultPageResolver 結果画面を決定するオブジェクト
     */
    public void setResultPageResolver(ResultPageResolver resultPageResolver) {
        this.resultPageResolver = resultPageResolver;
    }

    /**
     * 処理中画面のビュー名を返す。
     *
     * @return 処理中画面のビュー名
     */
    public String getInProgressPageView() {
        return inProgressPageView;
    }

    /**
     * 処理中画面のビュー名を設定する。
     *
     * @param inProgressPageView 処理中画面のビュー名
     */
    public void setInProgressPageView(String inProgressPageView) {
        this.inProgressPageView = inProgressPageView;
    }

    /**
     * 結果画面に組み込むモデルを変更するオブジェクトを返す。
     *
     * @see #setResultModifier(ResultModifier)
     * @return 結果画面に組み込むモデルを変更するオブジェクト
     */
    public ResultModifier getResultModifier() {
        return resultModifier;
    }

    /**
     * 結果画面に組み込むモデルを変更するオブジェクトを設定する。
     * 処理結果を結果ページにそのまま組み込むのではなく、このオブジェクトによって結果ページ上での不都合な点を修正する。
     *
     * @param resultModifier モデル変更オブジェクト
     */
    public void setResultModifier(ResultModifier resultModifier) {
        this.resultModifier = resultModifier;
    }

    /** {@inheritDoc} */
    public ModelAndView handleRequest(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Result<?> result = getResultManagerService().find(id);
        if (result == null) {
            throw new ResultPageIsNotFoundException();
        }

        String viewName;
        Object modifiedResult;
        // Unfinished results bypass the resolver and the modifier, so these two only ever see
        // results whose isDone is true.
        if (!result.isDone()) {
            viewName = getInProgressPageView();
            modifiedResult = result;
        } else {
            viewName = getResultPageResolver().getViewName(result);
            modifiedResult = getResultModifier().modify(result);
        }

        return new ModelAndView(viewName, "result", modifiedResult);
    }
}
