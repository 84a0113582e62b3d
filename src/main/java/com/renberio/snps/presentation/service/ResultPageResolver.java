package com.renberio.snps.presentation.service;

import com.renberio.snps.presentation.model.Result;

/**
 * 結果の種類からViewのviewNameを取得する.
 */
public interface ResultPageResolver {

    /**
     * 
     * @return viewNameを返す。取得できなければnull
     */
    String getViewName(Result result);
}
