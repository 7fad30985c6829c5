/*
 * Declares one method taking a priority, tag and message, the same shape as FormatStrategy.
 */
package com.jalrovex.common.log;

/**
 * Log strategy
 */
public interface LogStrategy {

  void log(int priority, String tag, String message);

}
