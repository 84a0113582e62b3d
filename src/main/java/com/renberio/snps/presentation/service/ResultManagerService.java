/*
 * Declares the operations for storing results under their id, finding one by id, listing every
 * stored id, deleting a result and cancelling it.
 */
package com.renberio.snps.presentation.service;

import com.renberio.snps.presentation.model.Result;

import java.util.List;

/**
 * 結果を管理するｻｰﾋﾞｽｲﾝﾀｰﾌｪｲｽ.
 */
public interface ResultManagerService {

    /**
     * 登録.
     * 
     * @param result
     */
    public void register(Result<?> result);

    /**
     * 検索.
     * 
     * @param id
     * @return
     */
    public Result<?> find(String id);

    public List<String> getAllId();

    public void delete(String id);

    /**
     * 結果をキャンセルする
     * 
     * @param id
     */
    public void cancel(String id);
}
