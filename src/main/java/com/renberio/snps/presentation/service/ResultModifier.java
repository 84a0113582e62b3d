/*
 * Turns a result into the object the view shows.
 */
package com.renberio.snps.presentation.service;

import com.renberio.snps.presentation.model.Result;

/**
 * 結果を表示用に加工する.
 */
public interface ResultModifier {

    Object modify(Result<?> result);
}
