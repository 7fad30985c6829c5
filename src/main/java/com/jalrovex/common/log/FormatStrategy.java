/*
 * Declares one method that receives a log priority, tag and message.
 */
package com.jalrovex.common.log;

public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
