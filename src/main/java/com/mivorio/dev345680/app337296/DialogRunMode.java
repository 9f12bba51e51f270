package com.mivorio.dev345680.app337296;

/**
 * When a runnable passed along with showing should be run.
 */
public enum DialogRunMode {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    /**
     * Like RUN_ON_CLOSED, but also runs when showing fails.
     */
    RUN_ON_CLOSED_OR_FAILED,
    HANDLED_BY_SUBCLASS,
}
