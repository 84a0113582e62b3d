/*
 * Command of the view-LD form: the QTL haplotype options plus the LD index to draw (D', r^2 or
 * Q) and the distances between adjacent loci as a comma list. The run always asks for pairwise LD.
 */
package com.renberio.snps.presentation.model;

/**
 * Command for view LD.
 */
public class ViewLdCommand extends QtlhaploCommand {
    private String index = "D'";
    private String distance;

    public ViewLdCommand() {
        setPairwiseLd(true);
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
