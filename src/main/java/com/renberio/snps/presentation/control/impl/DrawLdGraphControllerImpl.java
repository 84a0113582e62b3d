/*
 * Renders a linkage-disequilibrium graph as a PNG for the ViewLdResult named by the id parameter.
 * Unknown or still-running results get a 404, and a finished result of another type raises
 * CantDrawLdGraphException. output turns the settings stored on the result into LdGraphService
 * arguments: the index name picks a SelIndex, rejectMissing and distance are parsed leniently, and
 * the selected loci become index strings. The graph is then drawn from the result's data stream
 * and streamed out with ImageIO.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.ld.LdGraphService;
import com.renberio.snps.presentation.control.CantDrawLdGraphException;
import com.renberio.snps.presentation.control.DrawLdGraphController;
import com.renberio.snps.presentation.model.Result;
import com.renberio.snps.presentation.model.ViewLdResult;
import com.renberio.snps.presentation.service.ResultManagerService;
import com.renberio.snps.qtlhaplo.QtlhaploUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.ModelAndView;

/**
 *　グラフ描画コントローラの実装クラス。
 *
 */
public class DrawLdGraphControllerImpl implements DrawLdGraphController {

    /**
     * The log category is the DrawLdGraphController interface rather than this implementation
     * class.
     */
    private static final Log log = LogFactory.getLog(DrawLdGraphController.class);

    private ResultManagerService resultManagerService;

    private LdGraphService ldGraphService;

    public LdGraphService getLdGraphService() {
        return ldGraphService;
    }

    public void setLdGraphService(LdGraphService ldGraphService) {
        this.ldGraphService = ldGraphService;
    }

    public ResultManagerService getResultManagerService() {
        return resultManagerService;
    }

    public void setResultManagerService(
        ResultManagerService resultManagerService) {
        this.resultManagerService = resultManagerService;
    }

    /** {@inheritDoc} */
    public ModelAndView handleRequest(HttpServletRequest request,
        HttpServletResponse response) throws Exception {

        String id = request.getParameter("id");

        Result<?> result = getResultManagerService().find(id);
        // Unknown ids and unfinished results are answered with 404 before any drawing starts.
        if (result == null || !result.isDone()) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        if (result instanceof ViewLdResult) {
            output(response, (ViewLdResult) result);
        } else {
            throw new CantDrawLdGraphException("Result is not ViewLdResult");
        }

        return null;
    }

    /**
     * グラフを書き出す。
     *
     * @param response HTTP応答
     * @param result LD表示結果オブジェクト
     */
    private void output(HttpServletResponse response, ViewLdResult result) {

        // SEL_DDASH is the default; only the exact strings "r^2" and "Q" select the other two, so
        // any other index value, null included, keeps the default.
        LdGraphService.SelIndex si = LdGraphService.SelIndex.SEL_DDASH;
        if ("r^2".equals(result.getIndex())) {
            si = LdGraphService.SelIndex.SEL_R2;
        } else if ("Q".equals(result.getIndex())) {
            si = LdGraphService.SelIndex.SEL_Q;
        }

        // An unparsable value is logged at debug and left as 0; for example "0.2" gives 0.2f while
        // "abc" gives 0f.
        float rejectMissing = 0f;
        try {
            rejectMissing = Float.parseFloat(result.getRejectMissing());
        } catch (NumberFormatException e) {
            log.debug("rejectMissing value is invalid");
        }

        // parseDistance yields null when any piece fails to parse, and that null is passed on to
        // createLdGraph unchanged.
        List<Integer> distance = parseDistance(result.getDistance());

        try {
            List<String> lociIndex = null;

            List<Integer> temp = QtlhaploUtils.convertLociToList(result
                .getSelectedLoci());
            // An empty loci selection leaves lociIndex null rather than an empty list; loci
            // converted to [3, 5] become ["3", "5"].
            if (temp.size() > 0) {
                lociIndex = new ArrayList<String>();
                for (Integer i : temp) {
                    lociIndex.add(i.toString());
                }
            }

            BufferedImage img = getLdGraphService().createLdGraph(
                result.getResult().openStream(), si, rejectMissing, lociIndex,
                distance);

            // The content type is set before any image bytes reach the output stream.
            response.setContentType("image/png");
            ImageIO.write(img, "png", response.getOutputStream());

        } catch (ExecutionException e) {
            // Execution and I/O failures are both rethrown as CantDrawLdGraphException, keeping
            // the cause.
            throw new CantDrawLdGraphException(e);
        } catch (IOException e) {
            throw new CantDrawLdGraphException(e);
        }
    }

    /**
     * 連鎖距離パラメータを変換する。
     */
    private List<Integer> parseDistance(String distance) {
        List<Integer> list = new ArrayList<Integer>();

        // Splits on commas and trims each piece: " 10, 20 ,30" gives [10, 20, 30], while "10,x"
        // logs and returns null instead of a partial list. An empty string splits into one empty
        // piece, which fails to parse, so it also gives null.
        String[] temp = distance.split(",");
        for (String s : temp) {
            try {
                list.add(new Integer(s.trim()));
            } catch (NumberFormatException e) {
                log.debug("distance is invalid");
                return null;
            }
        }

        return list;
    }

}
