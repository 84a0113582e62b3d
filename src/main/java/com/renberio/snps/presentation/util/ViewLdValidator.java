package com.renberio.snps.presentation.util;

import org.springframework.validation.Validator;

/**
 * ViewLD画面のﾊﾞﾘﾃﾞｰﾀ.
 */
public interface ViewLdValidator extends Validator {
}
