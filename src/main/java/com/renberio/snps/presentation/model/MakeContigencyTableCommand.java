/*
 * Holds two independent data inputs for the contingency table form, each with its own source flag,
 * history id, text and upload fields. getInput1 and getInput2 select text or upload according to
 * the matching flag. Each wraps the chosen string in a QtlResultImpl, so the input can be handed
 * on as a QtlResult rather than parsed here. Both flags start as FROM_TEXT.
 */
package com.renberio.snps.presentation.model;

import com.renberio.snps.qtlhaplo.QtlResult;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * 2x2 contigency table.
 */
public class MakeContigencyTableCommand implements Command {

    /** history data id of input 1 */
    private String historyInputData1 = "";

    /** html input data(for text input) */
    private String textInputData1;

    /** html input data.(for file upload) */
    private byte[] localInputData1;

    /** flag of input data. 0:use history, 1:use text, 2:use file upload */
    private int flagOfInputData1 = FROM_TEXT;

    /** history data id of input 2 */
    private String historyInputData2 = "";

    /** html input data(for text input) */
    private String textInputData2;

    /** html input data.(for file upload) */
    private byte[] localInputData2;

    /** flag of input data. 0:use history, 1:use text, 2:use file upload */
    private int flagOfInputData2 = FROM_TEXT;

    /**
     * <p>Returns the file upload data</p>.
     *
     * @return file upload data
     */
    public byte[] getLocalInputData1() {
        // These are the upload bytes for the first input, decoded only by getInput1 when its flag
        // is FROM_FILE.
        return localInputData1;
    }

    /**
     * <p>Sets the local input data1.</p>.
     *
     * @param localInputData1 file upload data
     */
    public void setLocalInputData1(byte[] localInputData1) {
        this.localInputData1 = localInputData1;
    }
    /**
     * <p>Returns the file upload data</p>.
     *
     * @return file upload data
     */
    public byte[] getLocalInputData2() {
        // These are the upload bytes for the second input, used only by getInput2.
        return localInputData2;
    }

    /**
     * <p>Sets the local input data2.</p>.
     *
     * @param localInputData2 file upload data
     */
    public void setLocalInputData2(byte[] localInputData2) {
        this.localInputData2 = localInputData2;
    }

    /**
     * <p>Returns the flag of Data; 1:text, 2:file</p>.
     * @return flag1
     */
    public int getFlagOfInputData1() {
        // Only FROM_FILE changes getInput1's behaviour; any other value, including FROM_HISTORY,
        // selects textInputData1.
        return flagOfInputData1;
    }

    /**
     * <p>Sets the flag1.</p>.
     *
     * @param flagOfInputData1 flag
     */
    public void setFlagOfInputData1(int flagOfInputData1) {
        this.flagOfInputData1 = flagOfInputData1;
    }

    /**
     * <p>Returns the flag of Data; 1:text, 2:file</p>.
     * @return flag2
     */
    public int getFlagOfInputData2() {
        // The same rule applies to the second input and getInput2.
        return flagOfInputData2;
    }

    /**
     * <p>Sets the flag2.</p>.
     *
     * @param flagOfInputData2 flag
     */
    public void setFlagOfInputData2(int flagOfInputData2) {
        this.flagOfInputData2 = flagOfInputData2;
    }

    /**
     * @return historyInputData1
     */
    public String getHistoryInputData1() {
        // This is kept as a String, unlike the int history ids of the QTL and case-control
        // commands, and neither getInput method reads it.
        return historyInputData1;
    }

    /**
     * @param historyInputData1 セットする historyInputData1
     */
    public void setHistoryInputData1(String historyInputData1) {
        this.historyInputData1 = historyInputData1;
    }

    /**
     * @return historyInputData2
     */
    public String getHistoryInputData2() {
        return historyInputData2;
    }

    /**
     * @param historyInputData2 セットする historyInputData2
     */
    public void setHistoryInputData2(String historyInputData2) {
        this.historyInputData2 = historyInputData2;
    }

    /**
     * @return textInputData1
     */
    public String getTextInputData1() {
        return textInputData1;
    }

    /**
     * @param textInputData1 設定する textInputData1
     */
    public void setTextInputData1(String textInputData1) {
        this.textInputData1 = textInputData1;
    }
    /**
     * @return textInputData2
     */
    public String getTextInputData2() {
        return textInputData2;
    }

    /**
     * @param textInputData2 設定する textInputData2
     */
    public void setTextInputData2(String textInputData2) {
        this.textInputData2 = textInputData2;
    }

    /**
     * <p>Gets the QTL input.</p>.
     *
     * @return the QTL input.
     */
    public QtlResult getInput1() {
        String s;
        // FROM_FILE decodes the bytes with the platform default charset and needs a non-null
        // array; otherwise the text field is used as is, null included.
        if (getFlagOfInputData1() == FROM_FILE) {
            s = new String(getLocalInputData1());
        } else {
            s = getTextInputData1();
        }
        // The wrapper keeps the string unparsed; getData returns it and openStream re-encodes it.
        return new QtlResultImpl(s);
    }

    /**
     * <p>Gets the QTL input.</p>.
     *
     * @return the QTL input.
     */
    public QtlResult getInput2() {
        String s;
        // The selection is the same as in getInput1, but over the second set of fields.
        if (getFlagOfInputData2() == FROM_FILE) {
            s = new String(getLocalInputData2());
        } else {
            s = getTextInputData2();
        }
        return new QtlResultImpl(s);
    }
    /**
     * Implementation of {@link QtlResult}.
     */
    public class QtlResultImpl implements QtlResult {
        /** data */
        private String data;

        /**
         * <p>constructor</p>.
         *
         * @param data data
         */
        public QtlResultImpl(String data) {
            // As a non-static inner class, each instance also holds a reference to the enclosing
            // command.
            this.data = data;
        }

        public InputStream openStream() {
            // Each call returns a fresh stream over the string, encoded with the platform default
            // charset, so the data can be read more than once.
            return IOUtils.toInputStream(data);
        }

        public String getData() {
            return data;
        }

        /**
         * The body is empty because the instance holds only a String and no resources.
         */
        @Override
        public void release() {
        }
    }
}
