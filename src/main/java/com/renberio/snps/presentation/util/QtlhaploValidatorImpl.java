/*
 * Shared validation for qtlhaplo calculation options. supports accepts a class if any class in its
 * chain directly declares QtlOption. validate checks the select-loci format, compares the number
 * of loci with a configurable limit (20 by default), and then calls an input-data hook that checks
 * nothing here. Subclasses change the behaviour by overriding validateLociNumber and
 * validateInputData.
 */
package com.renberio.snps.presentation.util;

import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.qtlhaplo.QtlOption;
import com.renberio.snps.qtlhaplo.QtlhaploUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;

/**
 * QTL/PH計算実行用のﾊﾞﾘﾃﾞｰﾀｲﾝﾀｰﾌｪｲｽの共通実装
 */
public class QtlhaploValidatorImpl implements QtlhaploValidator {

    /**
     * The logger is protected and static, so subclasses write through it under the interface's
     * name.
     */
    protected static final Log log = LogFactory.getLog(QtlhaploValidator.class);

    /** 扱える遺伝子座の数の最大値 */
    private int limitOfLociNumber = 20;

    /**
     * @return limitOfLociNumber
     */
    public int getLimitOfLociNumber() {
        return limitOfLociNumber;
    }

    /**
     * @param limitOfLociNumber セットする limitOfLociNumber
     */
    public void setLimitOfLociNumber(int limitOfLociNumber) {
        this.limitOfLociNumber = limitOfLociNumber;
    }

    public boolean supports(Class clazz) {
        Class current = clazz;
        // Only the interfaces each class declares directly are checked, not the interfaces those
        // interfaces extend. A null class or Object itself returns false.
        while (current != null && !Object.class.equals(current)) {
            Class[] interfaces = current.getInterfaces();
            for (Class iface : interfaces) {
                log.debug("interfaces: " + iface.getName());
                if (QtlOption.class.equals(iface)) {
                    return true;
                }
            }
            // スーパークラスのインターフェースを順に検索
            current = current.getSuperclass();
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void validate(Object obj, Errors errors) {
        // The cast requires obj to implement QtlOption.
        QtlOption option = (QtlOption) obj;

        // 選択遺伝子座の書式チェック
        String selectLoci = option.getSelectLoci();
        try {
            // The converted value is discarded; the call serves only to detect a
            // NumberFormatException. Any other exception propagates.
            QtlhaploUtils.convertLociToCSV(selectLoci);
        } catch (NumberFormatException e) {
            log.warn("selectLoci cant convert to CSV.");
            errors.rejectValue("selectLoci", "error.invalid-format.selectLoci");
        }

        // The count check runs even when the format check failed, so both errors can be reported.
        validateLociNumber(option, errors);

        // 入力データのチェック
        validateInputData(option, errors);
    }

    /**
     * 遺伝子座の数が{@link #limitOfLociNumber}を超えていれば検査エラーとする.
     * 
     * @param errors
     */
    protected void validateLociNumber(QtlOption option, Errors errors) {
        if (option instanceof QtlhaploCommand) {
            QtlhaploCommand command = (QtlhaploCommand) option;
            // The count comes from the command's input together with the command itself. With the
            // default limit, 21 loci raise a global error whose argument is 20.
            int size = QtlhaploUtils.countLociSize(command.getInput(), command);
            if (size > getLimitOfLociNumber()) {
                errors.reject("error.too-high.input",
                        new Object[] {
                            new Integer(getLimitOfLociNumber())
                        },
                        "Value too high.");
            }
        } else {
            // Options that are not QtlhaploCommand skip the count check and only log a warning.
            log.warn("Command object is not instance of QtlhaploCommand.");
        }
    }

    /**
     * フォームの入力データを検証する.
     * 
     * @param option フォームの入力データ
     * @param errors バリデーションエラー
     */
    protected void validateInputData(QtlOption option, Errors errors) {
        // ﾃﾞﾌｫﾙﾄではﾁｪｯｸをしない
    }
}
