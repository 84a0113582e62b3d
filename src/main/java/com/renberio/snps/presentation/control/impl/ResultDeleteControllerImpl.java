/*
 * Deletes the stored result named by the id parameter and shows the "result/deleted" view. The
 * lookup comes first, so an unknown id raises ResultPageIsNotFoundException instead of reaching
 * delete. No isDone check is made, so results are deleted whether or not they have finished.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.control.AbstractController;
import com.renberio.snps.presentation.control.ResultDeleteController;
import com.renberio.snps.presentation.control.ResultPageIsNotFoundException;
import com.renberio.snps.presentation.model.Result;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class ResultDeleteControllerImpl extends AbstractController implements
    ResultDeleteController {

    /**
     * 処理結果を削除する。
     *
     * @param request Httpリクエスト
     * @param response Httpレスポンス
     * @return 削除完了画面
     */
    public ModelAndView handleRequest(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");

        Result<?> result = getResultManagerService().find(id);
        if (result == null) {
            throw new ResultPageIsNotFoundException();
        }

        getResultManagerService().delete(id);
        return new ModelAndView("result/deleted");
    }

}
