/*
 * Extends the QTL command with a second loci selection that is used when forHtSnp is set.
 * getSelectLoci picks between the two selections, so code that reads the selected loci through it
 * sees the HT-SNP selection without change.
 */
package com.renberio.snps.presentation.model;

/**
 * Command for HT-SNP.
 */
public class HtSnpCommand extends QtlhaploCommand {
    private boolean forHtSnp = false;
    private String selectLociForHtSnp;

    /**
     * @return the selectLociForHtSnp
     */
    public String getSelectLociForHtSnp() {
        return selectLociForHtSnp;
    }

    /**
     * @param selectLociForHtSnp the selectLociForHtSnp to set
     */
    public void setSelectLociForHtSnp(String selectLociForHtSnp) {
        this.selectLociForHtSnp = selectLociForHtSnp;
    }

    /**
     * @return the forHtSnp
     */
    public boolean isForHtSnp() {
        return forHtSnp;
    }

    /**
     * @param forHtSnp the forHtSnp to set
     */
    public void setForHtSnp(boolean forHtSnp) {
        this.forHtSnp = forHtSnp;
    }

    @Override
    public String getSelectLoci() {
        // With forHtSnp false, the default, the inherited selection is returned; when it is true,
        // selectLociForHtSnp is returned even if null.
        if (isForHtSnp()) {
            return getSelectLociForHtSnp();
        } else {
            return super.getSelectLoci();
        }
    }
}
