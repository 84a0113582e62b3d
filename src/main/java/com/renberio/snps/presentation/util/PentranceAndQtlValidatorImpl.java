/*
 * Extends the shared qtlhaplo validation. After the base checks on loci format and locus count, it
 * requires a target haplotype whenever phenotype data is used. It also offers a phenotype-data
 * hook that checks nothing here and is left for subclasses to override.
 */
package com.renberio.snps.presentation.util;

import com.renberio.snps.presentation.model.QtlhaploCommand;

import org.apache.commons.lang.StringUtils;
import org.springframework.validation.Errors;

/**
 * {@link PentranceAndQtlValidator}の実装クラス.
 */
public class PentranceAndQtlValidatorImpl extends QtlhaploValidatorImpl
        implements PentranceAndQtlValidator {

    /*
     * (非 Javadoc)
     * @see com.renberio.snps.presentation.util.QtlhaploValidatorImpl#validate(java.lang.Object,
     *   org.springframework.validation.Errors)
     */
    @Override
    public void validate(Object obj, Errors errors) {
        // The base checks run first, so their errors and these errors build up in the same Errors
        // object. The cast requires obj to be a QtlhaploCommand.
        super.validate(obj, errors);
        QtlhaploCommand command = (QtlhaploCommand) obj;
        // ﾀｰｹﾞｯﾄﾊﾌﾟﾛﾀｲﾌﾟ
        validateTargetHaplotype(command, errors);
        // 表現型ﾃﾞｰﾀ
        validatePhenotypeData(command, errors);
    }

    /**
     * 表現型ﾃﾞｰﾀを使用する場合、ﾀｰｹﾞｯﾄﾊﾌﾟﾛﾀｲﾌﾟが空であればｴﾗｰとする.
     * @param command
     * @param errors
     */
    protected void validateTargetHaplotype(QtlhaploCommand command, Errors errors) {
        // isBlank treats null, an empty string and whitespace alone as blank. When phenotype data
        // is marked unused, no target haplotype is required.
        if (!command.isUnusedPhenotypeData() && StringUtils.isBlank(command.getTargetHaplotype())) {
            errors.rejectValue("targetHaplotype", "error.empty.targetHaplotype");
        }
    }

    /**
     * 表現型ﾃﾞｰﾀの検証. ﾃﾞﾌｫﾙﾄではﾁｪｯｸをしない.
     * @param command
     * @param errors
     */
    protected void validatePhenotypeData(QtlhaploCommand command, Errors errors) {
    }

}
