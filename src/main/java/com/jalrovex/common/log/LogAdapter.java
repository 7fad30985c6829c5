/*
 * Contract for a log sink: isLoggable filters by priority and tag, and log receives the message.
 */
package com.jalrovex.common.log;

public interface LogAdapter {

  boolean isLoggable(int priority, String tag);

  void log(int priority, String tag, String message);

}
