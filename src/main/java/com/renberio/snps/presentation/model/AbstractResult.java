/*
 * Wraps a Future so callers can poll, wait for, cancel and identify an asynchronous tool run; the
 * creation date and millisecond time are fixed in the constructor.
 */
package com.renberio.snps.presentation.model;

import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * abstract {@link Result}.
 */
public abstract class AbstractResult<R> implements Result<R> {
    /** date */
    private Date date;

    /** time */
    private long time;

    /** result */
    private Future<R> result;

    /**
     * <p>'result' must be a task.</p>.
     *
     * @param result Future of result
     */
    public AbstractResult(Future<R> result) {
        date = new Date();
        this.result = result;
        time = System.currentTimeMillis();
    }

    @Override
    public String getId() {
        // The id is the hex hash code followed by the hex creation time; for example, hash code
        // 255 and time 4096 give "ff1000".
        return Integer.toHexString(hashCode()) + Long.toHexString(time);
    }

    @Override
    public boolean isDone() {
        // A cancelled task counts as done.
        if (result.isCancelled()) {
            return true;
        }
        return result.isDone();
    }

    @Override
    public R getResult() throws ExecutionException {
        try {
            return result.get();
        } catch (InterruptedException e) {
            // An interrupt while blocking in get is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void cancel() {
        // Passing true lets a running task be interrupted.
        result.cancel(true);
    }
}
