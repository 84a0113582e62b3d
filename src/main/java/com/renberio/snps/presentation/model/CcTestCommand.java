/*
 * Holds the case-control test form: the data name, the input source flag and the text, upload or
 * history reference for the data, plus the test options inherited from AbstractCcTestOption.
 * getInput turns whichever of text or upload the flag selects into a CaseControlTestInput. The
 * flag starts as FROM_TEXT and the history id as -1, the value of NOT_USE.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.cctest.AbstractCcTestOption;
import com.renberio.snps.cctest.CaseControlTestInput;
import com.renberio.snps.general.AbstractInput;

/**
 * AssociationTest Command.
 */
public class CcTestCommand extends AbstractCcTestOption implements Command {

    /** data name. */
    private String dataName;

    /** text input data(for text input) */
    private String textInputData;

    /** input data(for file upload) */
    private byte[] localInputData;

    /** data id for history information. */
    private int historyInputData = -1;

    /** flag of input data. 0:use history, 1:use text, 2:use file upload */
    private int flagOfInputData = FROM_TEXT;

    /**
     * <p>Returns the file upload data</p>.
     *
     * @return file upload data
     */
    public byte[] getLocalInputData() {
        // These are the raw uploaded bytes; getInput decodes them only when the flag is FROM_FILE.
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
     * <p>Returns the history input data</p>.
     *
     * @return history id
     */
    public int getHistoryInputData() {
        return historyInputData;
    }

    /**
     * <p>Sets the Data ID.</p>.
     *
     * @param historyInputData Data id
     */
    public void setHistoryInputData(int historyInputData) {
        this.historyInputData = historyInputData;
    }

    /**
     * <p>Returns the flag of Data; 0: by data reference, 1: by text, 2: by File</p>.
     *
     * @return flag
     */
    public int getFlagOfInputData() {
        // getInput compares this only with FROM_FILE; every other value takes the text path.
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
     * @return dataName
     */
    public String getDataName() {
        return dataName;
    }

    /**
     * @param dataName セットする dataName
     */
    public void setDataName(String dataName) {
        this.dataName = dataName;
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
     * <p>Gets the case control test input.</p>.
     *
     * @return the case control test input.
     */
    public CaseControlTestInput getInput() {
        String s;
        // FROM_FILE decodes the upload with the platform default charset, so the array must be
        // non-null then. FROM_TEXT, FROM_HISTORY and any other value use textInputData, which may
        // be null, and historyInputData is not read here.
        if (getFlagOfInputData() == FROM_FILE) {
            s = new String(getLocalInputData());
        } else {
            s = getTextInputData();
        }
        // A new wrapper is built from the chosen string on each call.
        return new CaseControlTestInputImpl(s);
    }

    /**
     * Implementation of {@link CaseControlTestInput}.
     */
    private class CaseControlTestInputImpl extends AbstractInput implements CaseControlTestInput {
        /**
         * <p>constructor</p>.
         *
         * @param data data
         */
        public CaseControlTestInputImpl(String data) {
            // Passes the string to AbstractInput unchanged; this class only adds the
            // CaseControlTestInput type.
            super(data);
        }
    }
}
