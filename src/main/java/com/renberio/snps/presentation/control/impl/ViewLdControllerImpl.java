/*
 * Runs the linkage display analysis and supplies its form data. getResult narrows the input to the
 * command's selected loci through QtlhaploUtils.convertSlim and starts the service on the narrowed
 * input. It then wraps the returned Future in a ViewLdResult, copying the display settings from
 * the command so the result page can show them. referenceData adds the shared list of selectable
 * indices to the parent's model map.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.control.AbstractQtlhaploController;
import com.renberio.snps.presentation.control.ViewLdController;
import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.presentation.model.ViewLdCommand;
import com.renberio.snps.presentation.model.ViewLdResult;
import com.renberio.snps.qtlhaplo.QtlInput;
import com.renberio.snps.qtlhaplo.QtlhaploUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of {@link ViewLdController}.
 */
public class ViewLdControllerImpl extends AbstractQtlhaploController implements ViewLdController {
    /** index list */
    private static final List<String> INDEX_LIST = new ArrayList<>();
        static {
            // This order is the order of the index choices in the model list, and "D'" first
            // matches ViewLdResult's default index.
            INDEX_LIST.add("D'");
            INDEX_LIST.add("r^2");
            INDEX_LIST.add("Q");
        }

    @Override
    protected QtlhaploResult getResult(HttpServletRequest request, QtlhaploCommand qcom, QtlInput input) {
        // The command must be a ViewLdCommand, or this cast throws ClassCastException.
        ViewLdCommand command = (ViewLdCommand) qcom;
        QtlInput modifiedInput = QtlhaploUtils.convertSlim(input, qcom, qcom.getSelectLoci());
        ViewLdResult result = new ViewLdResult(getQtlhaploService().exec(modifiedInput, qcom));
        result.setIndex(command.getIndex());
        result.setSelectedLoci(command.getSelectLoci());
        result.setDistance(command.getDistance());
        result.setRejectMissing(command.getRejectMissing());
        return result;
    }

    @Override
    protected Map referenceData(HttpServletRequest request) throws Exception {
        Map rtn = super.referenceData(request);
        // The parent may return no map, so a new one is created before the list is added.
        if (rtn == null) {
            rtn = new HashMap();
        }
        rtn.put("indexList", INDEX_LIST);
        return rtn;
    }

    public List<String> getIndexList() {
        return INDEX_LIST;
    }
}
