package com.renberio.snps.presentation.model;

/**
 * Interface for Command.
 */
public interface Command {
    /** data ID; NOT used */
    public static int NOT_USE = -1;

    /** data ID: use REFERENCE for historyInputData. */
    public static int FROM_HISTORY = 0;

    /** data ID: use TEXT for historyInputData. */
    public static int FROM_TEXT = 1;

    /** data ID: use FILE for historyInputData. */
    public static int FROM_FILE = 2;
}
