/*
 * A java.util.logging Handler shared through one static instance. close and flush do nothing.
 * publish reads the record's logger name, level, message and throwable, and looks up a tag for the
 * name in LoggerRegistry.tags, taking the first 23 characters of the name when no tag is found.
 */
package app.network.tls;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import kotlin.text.StringsKt;

public final class LogcatBridgeHandler extends Handler {

   public static final LogcatBridgeHandler instance = new LogcatBridgeHandler();

   @Override
   public final void close() {
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void publish(LogRecord logRecord) {
      CopyOnWriteArraySet<Logger> copyOnWriteArraySet = LoggerRegistry.loggers;
      String name = logRecord.getLoggerName();
      // The values read here are not used; nothing is written out
      if (logRecord.getLevel().intValue() <= Level.INFO.intValue()) {
         logRecord.getLevel().intValue();
         Level.INFO.intValue();
      }
      logRecord.getMessage();
      logRecord.getThrown();
      String tag = (String) LoggerRegistry.tags.get(name);
      if (tag == null) {
         StringsKt.take(name, 23);
      }
   }
}
