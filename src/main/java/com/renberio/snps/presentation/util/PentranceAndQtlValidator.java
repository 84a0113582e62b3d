package com.renberio.snps.presentation.util;

/**
 * PentranceおよびQTL用のﾊﾞﾘﾃﾞｰﾀｲﾝﾀｰﾌｪｲｽ.
 */
public interface PentranceAndQtlValidator extends QtlhaploValidator {
}
