/*
 * Chooses a view name by looking up the result's class, and then each superclass in turn, in a
 * fixed table of three entries. Any subclass of a mapped class, such as a concrete qtlhaplo
 * result, therefore resolves to its parent's page.
 */
package com.renberio.snps.presentation.service;

import com.renberio.snps.presentation.model.AbstractQtlhaploResult;
import com.renberio.snps.presentation.model.CcTestResult;
import com.renberio.snps.presentation.model.Result;
import com.renberio.snps.presentation.model.ViewLdResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 結果の種類からViewのviewNameを取得する実装.
 */
public class ResultPageResolverMock implements ResultPageResolver {

    private Map<Class<?>, String> resolveMap = new ConcurrentHashMap<Class<?>, String>();

    {
        // Lookups compare classes exactly, so subclasses match only through the superclass walk;
        // interfaces are never searched.
        resolveMap.put(AbstractQtlhaploResult.class, "result/qtlhaplo_result");
        resolveMap.put(CcTestResult.class, "result/cctest_result");
        resolveMap.put(ViewLdResult.class, "result/ld_result");
    }

    public ResultPageResolverMock() {
        super();
    }

    public String getViewName(Result result) {
        if (result == null) {
            return null;
        }
        // スーパークラスを遡って検索する
        Class<?> clazz = result.getClass();
        String viewName = null;
        // The loop stops at the first mapped class or at Object. Object is unmapped, so an unknown
        // type ends with null.
        while ((viewName = resolveMap.get(clazz)) == null && !Object.class.equals(clazz)) {
            clazz = clazz.getSuperclass();
        }
        return viewName;
    }

}
