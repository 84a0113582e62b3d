package com.renberio.snps.presentation.util;

import org.springframework.validation.Validator;

/**
 * QTL/PH計算実行用のﾊﾞﾘﾃﾞｰﾀｲﾝﾀｰﾌｪｲｽ.
 */
public interface QtlhaploValidator extends Validator {
}
