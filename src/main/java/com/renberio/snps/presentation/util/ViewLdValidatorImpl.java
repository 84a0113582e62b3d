/*
 * Validator for the ViewLD form. It reuses the base qtlhaplo checks and adds one: the chosen index
 * must appear in the list provided by the injected controller. It also replaces the locus-count
 * check with one on the selected loci, falling back to the input-data count when no loci are
 * selected. The controller must be set before validate is called.
 */
package com.renberio.snps.presentation.util;

import com.renberio.snps.presentation.control.ViewLdController;
import com.renberio.snps.presentation.model.ViewLdCommand;
import com.renberio.snps.qtlhaplo.QtlOption;
import com.renberio.snps.qtlhaplo.QtlhaploUtils;

import java.util.Set;

import org.springframework.validation.Errors;

/**
 * ViewLD画面のﾊﾞﾘﾃﾞｰﾀの実装クラス.
 */
public class ViewLdValidatorImpl extends QtlhaploValidatorImpl implements ViewLdValidator {

    private ViewLdController viewLdController = null;

    /**
     * @return viewLdController
     */
    public ViewLdController getViewLdController() {
        return viewLdController;
    }

    /**
     * @param viewLdController セットする viewLdController
     */
    public void setViewLdController(ViewLdController viewLdController) {
        this.viewLdController = viewLdController;
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.springframework.validation.Validator#supports(java.lang.Class)
     */
    @Override
    public boolean supports(Class clazz) {
        // Classes are compared exactly, so unlike the base, subclasses of ViewLdCommand are not
        // supported.
        return ViewLdCommand.class.equals(clazz);
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.springframework.validation.Validator#validate(java.lang.Object,
     * org.springframework.validation.Errors)
     */
    @Override
    public void validate(Object obj, Errors errors) {
        // The base runs the format check and this class's overridden locus check before the index
        // is checked.
        super.validate(obj, errors);

        // 指標の検証
        ViewLdCommand command = (ViewLdCommand) obj;
        String index = command.getIndex();
        // The index is looked up in the controller's index list at every validation, with contains
        // testing by equals.
        if (!getViewLdController().getIndexList().contains(index)) {
            errors.rejectValue("index", "error.invalid-format.index");
        }
    }

    /**
     * 抽出指定された遺伝子座数が{@link #getLimitOfLociNumber()}個を超える場合にｴﾗｰ とする.
     * 
     * 同時に、遺伝子座の指定がなければ全体の遺伝子座数を評価
     * 
     * @param option
     * @param errors
     */
    @Override
    protected void validateLociNumber(QtlOption option, Errors errors) {
        // A NumberFormatException is swallowed here because the base validate has already rejected
        // the bad format on the same field.
        try {
            Set<Integer> set = QtlhaploUtils.convertLociToSet(option.getSelectLoci());
            if (set.size() > getLimitOfLociNumber()) {
                // This is a field error with code "error.too-high" on selectLoci, unlike the
                // base's global "error.too-high.input", and it takes the limit as its argument.
                errors.rejectValue("selectLoci", "error.too-high",
                        new Object[] {
                            new Integer(getLimitOfLociNumber())
                        },
                        "Value too high.");
            }
            // 選択されていなければ、入力データの遺伝子座数を評価
            if (set.size() == 0) {
                // When no loci are selected, the base check counts the loci in the input data
                // instead, but only if the option is a QtlhaploCommand.
                super.validateLociNumber(option, errors);
            }
        } catch (NumberFormatException e) {
            // フォーマットのチェックは親のvalidateで
            log.warn("selectLoci cant convert to CSV");
        }
    }

}
