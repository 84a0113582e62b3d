/*
 * Keeps results in memory, keyed by each result's own id. Once Spring has set the properties, a
 * single-thread scheduler periodically runs a ResultReleaser, which is given this service and the
 * retention period and evicts results older than that period. Delete releases a result and then
 * removes it; cancel only cancels it and leaves it stored. When the bean is destroyed, the
 * periodic task and the scheduler are stopped and every result still held is cancelled.
 */
package com.renberio.snps.presentation.service;

import com.renberio.snps.presentation.model.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * 結果を管理するｻｰﾋﾞｽ実装.
 */
public class ResultManagerServiceMock
        implements ResultManagerService, InitializingBean, DisposableBean {
    private static final Log log = LogFactory.getLog(ResultManagerService.class);

    /**
     * A concurrent map lets the scheduler thread look up and remove entries while request threads
     * register and read. It rejects null keys, so a result whose getId() returns null makes put
     * throw NullPointerException.
     */
    private Map<String, Result<?>> map = new ConcurrentHashMap<String, Result<?>>();

    /**
     * 結果を保持する期間（秒）。登録から指定秒過ぎると破棄される.
     */
    private long releaseResultInterval = 60 * 60 * 24 * 7 * 2;

    /**
     * クリーンチェックの間隔（秒）
     */
    private long checkInterval = 60 * 60;

    private ScheduledFuture<?> timeHandle;

    private ScheduledExecutorService scheduler;

    /*
     * (non-Javadoc)
     * 
     * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
     */
    public void afterPropertiesSet() throws Exception {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Both intervals are read only here, so setters called after initialization do not change
        // the running schedule. With the defaults, the first sweep runs 3600 s after startup and
        // then every 3600 s, removing results older than 1,209,600 s (14 days).
        timeHandle = scheduler.scheduleAtFixedRate(new ResultReleaser(this, getReleaseResultInterval()),
                getCheckInterval(), getCheckInterval(), TimeUnit.SECONDS);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renberio.snps.presentation.service.ResultManagerService#register(com.renberio.snps.presentation.model.Result)
     */
    public void register(Result<?> result) {
        // A null result is only logged and nothing is stored. Registering an id that is already
        // present replaces the earlier result.
        if (result != null) {
            map.put(result.getId(), result);
        } else {
            log.warn("result is null.");
        }
    }

    public Result<?> find(String id) {
        // The null check is needed because the concurrent map's get would throw on a null key.
        if (id == null) {
            return null;
        }
        return map.get(id);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.springframework.beans.factory.DisposableBean#destroy()
     */
    public void destroy() throws Exception {
        log.debug("destroy.");
        // Passing true interrupts a sweep that is already running, before the scheduler is shut
        // down.
        timeHandle.cancel(true);
        scheduler.shutdown();

        // 保持している結果情報を全てキャンセル
        Collection<Result<?>> values = map.values();
        // The results are cancelled but stay in the map.
        for (Result<?> result : values) {
            result.cancel();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renberio.snps.presentation.service.ResultManagerService#getAllId()
     */
    public List<String> getAllId() {
        // The keys are copied into a new list, so a caller can delete entries while iterating over
        // it, as ResultReleaser does.
        List<String> list = new ArrayList<String>();
        for (String key : map.keySet()) {
            list.add(key);
        }
        return list;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.renberio.snps.presentation.service.ResultManagerService#cancel(java.lang.String)
     */
    public void cancel(String id) {
        // The cancelled result stays registered and can still be found afterwards.
        Result<?> result = find(id);
        if (result != null) {
            result.cancel();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renberio.snps.presentation.service.ResultManagerService#delete(java.lang.String)
     */
    public void delete(String id) {
        Result<?> result = find(id);
        // The result is released before its entry is removed from the map; an id that is not
        // stored is ignored.
        if (result != null) {
            result.release();
        }
        map.remove(id);
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public void setCheckInterval(long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public long getReleaseResultInterval() {
        return releaseResultInterval;
    }

    public void setReleaseResultInterval(long releaseResultInterval) {
        this.releaseResultInterval = releaseResultInterval;
    }
}
