package com.renberio.snps.presentation.model;

import java.util.Date;
import java.util.concurrent.ExecutionException;

/**
 * Interface of Result.
 */
public interface Result<R> {
    /**
     * Returns the result namber for query.
     * For example, key name in Session or table key in DB.
     *
     * @return result number.
     */
    public abstract String getId();

    /**
     * Returns isDone; <CODE>true</CODE> if this task completed.
     * Completion may be due to normal termination, an exception, or cancellation; there is in all of these cases true will be returned.
     *
     * @return <CODE>true</CODE> if this task completed, otherwise <CODE>false</CODE>
     */
    public abstract boolean isDone();

    /**
     * <p>Gets the result entity.</p>.
     *
     * @return the result entity.
     * @throws ExecutionException
     */
    public abstract R getResult() throws ExecutionException;

    /**
     * Returns the invocation time.
     *
     * @return invoke time
     */
    public abstract Date getDate();

    /**
     * Attempts to cancel execution of this task.
     * <p>Attempts to cancel execution of this task.
     * This attempt will fail if the task has already completed,
     * already been cancelled, or could could not be cancelled for some other reason.</p>
     */
    public abstract void cancel();

    /**
     * Releases Resources.
     */
    public abstract void release();
}
