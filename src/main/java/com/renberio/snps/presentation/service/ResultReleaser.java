/*
 * A periodic task that deletes every result whose age exceeds a retention period given in seconds.
 * Age is measured from the result's date to the start of the run. Deletion goes through the
 * manager interface, so each expired result is also released.
 */
package com.renberio.snps.presentation.service;

import com.renberio.snps.presentation.model.Result;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 保持期間を過ぎた結果を削除する.
 */
public class ResultReleaser implements Runnable {
    private static final Log log = LogFactory.getLog(ResultReleaser.class);

    private ResultManagerService resultManagerService;

    private long interval;

    /**
     * @param resultManagerService
     * @param interval
     */
    public ResultReleaser(ResultManagerService resultManagerService, long interval) {
        this.resultManagerService = resultManagerService;
        this.interval = interval;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // One timestamp is used for the whole sweep, so every result is judged against the same
        // instant.
        long now = System.currentTimeMillis();
        log.info("ResultRelease is start at " + new Date(now).toString());
        List<String> allId = resultManagerService.getAllId();
        for (String key : allId) {
            Result<?> result = resultManagerService.find(key);
            // A result deleted between the id listing and this lookup comes back null and is
            // skipped.
            if (result != null) {
                long time = now - result.getDate().getTime();
                log.debug("Result data made before " + time + " mili seconds.");

                // インターバルを過ぎていれば削除
                if (time > (interval * 1000)) {
                    log.debug("release.");
                    resultManagerService.delete(key);
                }
            }
        }
    }

}
