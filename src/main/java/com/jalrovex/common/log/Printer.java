/*
 * Declares the logging front end. Adapters are added or cleared, t takes a tag, and the level
 * methods accept a format string with arguments, an object, or a Throwable. json and xml take raw
 * text, and log takes the priority, tag, message and throwable directly.
 */
package com.jalrovex.common.log;

/**
 * Log打印类
 */

public interface Printer {

  void addAdapter(LogAdapter adapter);

  Printer t(String tag);

  void d(String message, Object... args);

  void d(Object object);

  void e(String message, Object... args);

  void e(Throwable throwable, String message, Object... args);

  void w(String message, Object... args);

  void i(String message, Object... args);

  void v(String message, Object... args);

  void wtf(String message, Object... args);

  void json(String json);

  void xml(String xml);

  void log(int priority, String tag, String message, Throwable throwable);

  void clearLogAdapters();

}
