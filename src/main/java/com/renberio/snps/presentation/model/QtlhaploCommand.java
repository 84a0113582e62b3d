/*
 * Holds the QTL tool form: the options inherited from AbstractQtlOption plus two data sources,
 * genotype input and phenotype, each chosen by a flag among history id, text and upload. getInput
 * and getPhenotype turn the selected text or upload into a QtlInputImpl or QtlPhenotypeImpl,
 * tagged with the inherited file or phenotype format. The genotype flag starts as FROM_TEXT, while
 * the phenotype flag starts as -1 (NOT_USE) and unusedPhenotypeData starts true.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.AbstractQtlOption;
import com.renberio.snps.qtlhaplo.QtlInput;
import com.renberio.snps.qtlhaplo.QtlInputImpl;
import com.renberio.snps.qtlhaplo.QtlPhenotype;
import com.renberio.snps.qtlhaplo.QtlPhenotypeImpl;

/**
 * Qtlhaplo tools' command.
 */
public class QtlhaploCommand extends AbstractQtlOption implements Command {

    /** text input data(for text input) */
    private String textInputData;

    /** input data(for file upload) */
    private byte[] localInputData;

    /** data id for history information. */
    private int historyInputData = -1;

    /** flag of input data. 0:use history, 1:use text, 2:use file upload */
    private int flagOfInputData = FROM_TEXT;

    /** text phenotype data */
    private String textPhenotypeData;

    /** file upload */
    private byte[] localPhenotypeData;

    /** history id */
    private int historyPhenotypeData;

    /** flag of phenotype data. 0:use histroy, 1:use text, 2:use file upload */
    private int flagOfPhenotypeData = NOT_USE;

    /** flag, if phenotype is not used */
    private boolean unusedPhenotypeData = true;

    /**
     * <p>Returns the file upload data</p>.
     *
     * @return file upload data
     */
    public byte[] getLocalInputData() {
        return localInputData;
    }

    /**
     * <p>Sets the local input data.</p>.
     *
     * @param localInputData file upload data
     */
    public void setLocalInputData(byte[] localInputData) {
        this.localInputData = localInputData;
    }

    /**
     * These are the uploaded phenotype bytes, read by getPhenotype only when its flag is
     * FROM_FILE.
     */
    public byte[] getLocalPhenotypeData() {
        return localPhenotypeData;
    }

    public void setLocalPhenotypeData(byte[] localPhenotypeData) {
        this.localPhenotypeData = localPhenotypeData;
    }

    /**
     * The flag starts at -1; getPhenotype treats that like any value other than FROM_FILE and
     * reads the text field.
     */
    public int getFlagOfPhenotypeData() {
        return flagOfPhenotypeData;
    }

    public void setFlagOfPhenotypeData(int flagOfPhenotypeData) {
        this.flagOfPhenotypeData = flagOfPhenotypeData;
    }

    /**
     * This defaults to 0 and is not read by either builder method in this class.
     */
    public int getHistoryPhenotypeData() {
        return historyPhenotypeData;
    }

    public void setHistoryPhenotypeData(int historyPhenotypeData) {
        this.historyPhenotypeData = historyPhenotypeData;
    }

    /**
     * <p>Returns the flag of Data; 0: by data reference, 1: by text, 2: by File</p>.
     *
     * @return flag
     */
    public int getFlagOfInputData() {
        return flagOfInputData;
    }

    /**
     * <p>Sets the flag.</p>.
     *
     * @param flagOfInputData flag
     */
    public void setFlagOfInputData(int flagOfInputData) {
        this.flagOfInputData = flagOfInputData;
    }

    /**
     * <p>Returns the history input data</p>.
     *
     * @return history id
     */
    public int getHistoryInputData() {
        // This defaults to -1, the value of NOT_USE, and getInput does not read it.
        return historyInputData;
    }

    /**
     * <p>Sets the Data ID.</p>.
     *
     * @param hisotryInputData Data id
     */
    public void setHistoryInputData(int hisotryInputData) {
        this.historyInputData = hisotryInputData;
    }

    /**
     * @return textInputData
     */
    public String getTextInputData() {
        return textInputData;
    }

    /**
     * @param textInputData 設定する textInputData
     */
    public void setTextInputData(String textInputData) {
        this.textInputData = textInputData;
    }

    /**
     * @return textPhenotypeData
     */
    public String getTextPhenotypeData() {
        return textPhenotypeData;
    }

    /**
     * @param textPhenotypeData 設定する textPhenotypeData
     */
    public void setTextPhenotypeData(String textPhenotypeData) {
        this.textPhenotypeData = textPhenotypeData;
    }

    /**
     * <p>Returns whether phenotype data is unused.</p>.
     *
     * @return the flag
     */
    public boolean isUnusedPhenotypeData() {
        // The flag starts true; getPhenotype does not check it, so callers decide whether the
        // phenotype is used.
        return unusedPhenotypeData;
    }

    /**
     * <p>Sets whether phenotype data is unused.</p>.
     *
     * @param unusedPhenotypeData the flag
     */
    public void setUnusedPhenotypeData(boolean unusedPhenotypeData) {
        this.unusedPhenotypeData = unusedPhenotypeData;
    }

    /**
     * <p>Gets the QTL input.</p>.
     *
     * @return the QTL input.
     */
    public QtlInput getInput() {
        String s;
        // Only FROM_FILE takes the upload, decoded with the platform default charset and requiring
        // a non-null array; every other flag value uses textInputData, which may be null.
        if (getFlagOfInputData() == FROM_FILE) {
            s = new String(getLocalInputData());
        } else {
            s = getTextInputData();
        }
        // The format comes from the inherited getFileFormat, for example "original" as set by the
        // simple controllers.
        return new QtlInputImpl(getFileFormat(), s);
    }

    /**
     * <p>Gets the QTL pheontype.</p>.
     *
     * @return the QTL phenotype.
     */
    public QtlPhenotype getPhenotype() {
        String s;
        // The selection is the same as in getInput, over the phenotype fields; with the default
        // flag of -1 the text is used.
        if (getFlagOfPhenotypeData() == FROM_FILE) {
            s = new String(getLocalPhenotypeData());
        } else {
            s = getTextPhenotypeData();
        }
        // The format comes from the inherited getPhenotypeFormat.
        return new QtlPhenotypeImpl(getPhenotypeFormat(), s);
    }
}
