/*
 * QtlResult wrapper that also carries the display settings of a linkage view run: index, selected
 * loci, rejectMissing and distance, all kept as plain strings. ViewLdControllerImpl fills them
 * from the command right after creation, so they describe the run that produced this result.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.QtlResult;

import java.util.concurrent.Future;

public class ViewLdResult extends AbstractQtlhaploResult {
    /**
     * This defaults to "D'", the first entry of the controller's index list; setIndex replaces it
     * with whatever the command holds, null included.
     */
    private String index = "D'";
    private String selectedLoci;
    private String rejectMissing;
    private String distance;

    public ViewLdResult(Future<QtlResult> result) {
        super(result);
    }

    /**
     * @return the distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @param distance the distance to set
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @return the rejectMissing
     */
    public String getRejectMissing() {
        return rejectMissing;
    }

    /**
     * @param rejectMissing the rejectMissing to set
     */
    public void setRejectMissing(String rejectMissing) {
        this.rejectMissing = rejectMissing;
    }

    /**
     * @return the index
     */
    public String getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * @return the selectedLoci
     */
    public String getSelectedLoci() {
        return selectedLoci;
    }

    /**
     * @param selectedLoci the selectedLoci to set
     */
    public void setSelectedLoci(String selectedLoci) {
        this.selectedLoci = selectedLoci;
    }


}
