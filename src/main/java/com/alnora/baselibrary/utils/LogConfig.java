/*
 * Bundle of logging options filled in through its nested Builder. The builder's setters write
 * straight into one LogConfig it owns and return the builder for chaining.
 */
package com.alnora.baselibrary.utils;

import android.util.Printer;

/**
 * 日志配置
 */
public class LogConfig {
    /**
     * These fields are package-private so code in this package can read them. Unset options stay
     * false, null or 0.
     */
    boolean logEnabled;
    boolean threadInfo;
    Printer printer;
    boolean stackTrace;
    boolean border;
    String tag;
    boolean verbose;
    int methodCount;
    int methodOffset;

    public static class Builder {
        /**
         * One config is created per builder, so every setter call lands on the same object and a
         * repeated setter keeps the last value.
         */
        private final LogConfig config = new LogConfig();

        public Builder setLogEnabled(boolean logEnabled) {
            config.logEnabled = logEnabled;
            return this;
        }

        public Builder setThreadInfo(boolean threadInfo) {
            config.threadInfo = threadInfo;
            return this;
        }

        public Builder setPrinter(Printer printer) {
            config.printer = printer;
            return this;
        }

        public Builder setStackTrace(boolean stackTrace) {
            config.stackTrace = stackTrace;
            return this;
        }

        public Builder setBorder(boolean border) {
            config.border = border;
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            config.verbose = verbose;
            return this;
        }

        public Builder setMethodCount(int methodCount) {
            config.methodCount = methodCount;
            return this;
        }

        public Builder setMethodOffset(int methodOffset) {
            config.methodOffset = methodOffset;
            return this;
        }
    }
}
