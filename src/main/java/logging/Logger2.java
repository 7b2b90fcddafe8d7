/*
 * Fans log calls out to a set of Tree loggers: the static helpers and the root Broadcaster loop
 * over the volatile treeSnapshot array and call the same level method on each tree. Each tree
 * sends its level methods into the final Tree.log with a fixed priority. Tree.log first takes any
 * one-shot tag set on the current thread, then asks isLoggable, then hands the throwable to report
 * unless both the message and the throwable are absent. Each level method that takes an argument
 * array copies it before passing it on, so a tree never shares an array with its caller.
 */
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.JvmStatic;

public final class Logger2 {
    /**
     * Holds no trees of its own; each call goes to whatever treeSnapshot holds at that moment, so
     * with the initial empty array, logging through root does nothing.
     */
    public static final Broadcaster root = new Broadcaster(0);
    /** The same broadcaster as root, under the name the mappers log through. */
    public static final Broadcaster log = root;
    /**
     * A plain ArrayList with no locking of its own; the broadcast loops never read it, only
     * treeSnapshot.
     */
    public static final ArrayList<Tree> trees = new ArrayList<>();
    /**
     * Volatile, so a newly assigned array is visible to every logging thread; each broadcast loop
     * reads the field once when it starts, so a replacement made mid-loop takes effect from the
     * next call.
     */
    public static volatile Tree[] treeSnapshot = new Tree[0];

    /** The one instance that the background work trackers fetch through getInstance. */
    private static final Logger2 instance = new Logger2();

    /** The shared instance. */
    public static Logger2 getInstance() {
        return instance;
    }

    /** The shared instance, under the name that ProcessUtils fetches it by. */
    public static Logger2 get() {
        return instance;
    }

    /**
     * The tag that a component logs under, cut to Android's 23-character tag limit. The trackers
     * call it once, when their class is initialized.
     */
    public static String registerTag(String tag) {
        // A null tag throws NullPointerException here; a 30-character tag comes back as its first
        // 23 characters.
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }

    /** Logs at debug priority through every tree, as root.debug does. */
    public static void debug(String message, Object... args) {
        root.debug(message, args);
    }

    /** Logs at warn priority through every tree, as root.warn does. */
    public static void warn(String message, Object... args) {
        root.warn(message, args);
    }

    /**
     * The tag that a class logs under: its given name. The work scheduler's classes call it when
     * they load; ProcessUtils keeps the result as its TAG.
     */
    public static String createTag(String name) {
        // Unlike registerTag, no length cut is applied, so a name longer than 23 characters is
        // returned whole.
        return name;
    }

    /** Logs the throwable at debug priority, with no message, through every tree. */
    public static void d(Throwable t) {
        // The null message reaches each tree's log as empty, so a non-null throwable is still
        // reported while a null one is dropped.
        root.debugWithThrowable(t, null);
    }

    public static abstract class Tree {
        /**
         * Per-thread and one-shot: Broadcaster.setTag fills it, and the next log call on this tree
         * from the same thread removes it, whether or not that call passes isLoggable.
         */
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        public void debug(String message, Object... args) {
            // Debug is priority 3; the other level methods use 2 for verbose, 4 for info, 5 for
            // warn, 6 for error and 7 for fatal, and only isLoggable looks at the number.
            log(3, null, message, Arrays.copyOf(args, args.length));
        }

        public void debugWithThrowable(Throwable t, String message, Object... args) {
            log(3, t, message, Arrays.copyOf(args, args.length));
        }

        public void error(String message, Object... args) {
            log(6, null, message, Arrays.copyOf(args, args.length));
        }

        public void errorThrowable(Throwable t) {
            log(6, t, null);
        }

        public void errorWithThrowable(Throwable t, String message, Object... args) {
            log(6, t, message, Arrays.copyOf(args, args.length));
        }

        /** Logs the throwable with the message at error priority, as errorWithThrowable does. */
        public void e(Throwable t, String message) {
            errorWithThrowable(t, message);
        }

        /** Logs the message at debug priority, as debug does. */
        public void lds(String message) {
            debug(message);
        }

        public void info(String message, Object... args) {
            log(4, null, message, Arrays.copyOf(args, args.length));
        }

        /**
         * Returns true for every priority; a subclass can override it to filter, and a false
         * result leaves log doing nothing except clearing the tag.
         */
        public boolean isLoggable(int priority) {
            return true;
        }

        /**
         * Receives the throwable from log, which is null when only a message was given.
         */
        public abstract void report(Throwable th);

        public final void log(int priority, Throwable t, String message, Object... args) {
            // The tag is taken off the thread before any other step, so a tag set by setTag never
            // outlives this call.
            ThreadLocal<String> threadLocal = this.explicitTag;
            String explicitTag = threadLocal.get();
            if (explicitTag != null) {
                threadLocal.remove();
            }
            if (isLoggable(priority)) {
                boolean messageEmpty = true;
                if (message != null && message.length() != 0) {
                    messageEmpty = false;
                }
                if (!messageEmpty) {
                    if (!(args.length == 0)) {
                        args = Arrays.copyOf(args, args.length);
                        String.format(message, Arrays.copyOf(args, args.length));
                    }
                    if (t != null) {
                        StringWriter stringWriter = new StringWriter(256);
                        PrintWriter printWriter = new PrintWriter(stringWriter, false);
                        t.printStackTrace(printWriter);
                        printWriter.flush();
                        stringWriter.toString();
                    }
                } else if (t == null) {
                    // Reached only when the message is null or empty and the throwable is null;
                    // report is skipped.
                    return;
                } else {
                    StringWriter stringWriter2 = new StringWriter(256);
                    PrintWriter printWriter2 = new PrintWriter(stringWriter2, false);
                    t.printStackTrace(printWriter2);
                    printWriter2.flush();
                    stringWriter2.toString();
                }
                // Reached for any non-empty message, with or without a throwable, and for a
                // throwable alone.
                report(t);
            }
        }

        public void verbose(String message, Object... args) {
            log(2, null, message, Arrays.copyOf(args, args.length));
        }

        public void warn(String message, Object... args) {
            log(5, null, message, Arrays.copyOf(args, args.length));
        }

        public void warnWithThrowable(Throwable t, String message, Object... args) {
            log(5, t, message, Arrays.copyOf(args, args.length));
        }

        public void fatal(String message, Object... args) {
            log(7, null, message, Arrays.copyOf(args, args.length));
        }

        public void fatalThrowable(Throwable t) {
            log(7, t, null);
        }

        public void fatalWithThrowable(Throwable t, String message, Object... args) {
            log(7, t, message, Arrays.copyOf(args, args.length));
        }
    }

    // Forwards every call to each tree of the current snapshot.
    public static final class Broadcaster extends Tree {
        public Broadcaster(int i) {
        }

        @Override
        @JvmStatic
        public final void debug(String message, Object... args) {
            // A tree that throws stops the loop, so the trees after it in the array get nothing
            // for this call.
            for (Tree tree : treeSnapshot) {
                tree.debug(message, Arrays.copyOf(args, args.length));
            }
        }

        /**
         * A trace line without arguments; it goes out at debug level.
         */
        public final void log(String message) {
            debug(message);
        }

        /** A throwable without a message; it goes out at debug level. */
        public final void log(Throwable t) {
            debugWithThrowable(t, null);
        }

        @Override
        @JvmStatic
        public final void debugWithThrowable(Throwable t, String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.debugWithThrowable(t, message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        @JvmStatic
        public final void error(String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.error(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        @JvmStatic
        public final void errorThrowable(Throwable t) {
            for (Tree tree : treeSnapshot) {
                tree.errorThrowable(t);
            }
        }

        @Override
        @JvmStatic
        public final void errorWithThrowable(Throwable t, String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.errorWithThrowable(t, message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        @JvmStatic
        public final void info(String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.info(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public final void report(Throwable th) {
            // Every level method of Broadcaster is overridden to loop over the trees, so the
            // inherited log is never reached through them; calling that log directly on a
            // Broadcaster with a message or a throwable ends here.
            throw new AssertionError();
        }

        @Override
        @JvmStatic
        public final void verbose(String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.verbose(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        @JvmStatic
        public final void warn(String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.warn(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        @JvmStatic
        public final void warnWithThrowable(Throwable t, String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.warnWithThrowable(t, message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        @JvmStatic
        public final void fatal(String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.fatal(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        @JvmStatic
        public final void fatalThrowable(Throwable t) {
            for (Tree tree : treeSnapshot) {
                tree.fatalThrowable(t);
            }
        }

        @Override
        @JvmStatic
        public final void fatalWithThrowable(Throwable t, String message, Object... args) {
            for (Tree tree : treeSnapshot) {
                tree.fatalWithThrowable(t, message, Arrays.copyOf(args, args.length));
            }
        }

        @JvmStatic
        public final void setTag(String tag) {
            for (Tree tree : treeSnapshot) {
                // Sets the tag on the calling thread only, and only for trees in the current
                // snapshot; each tree drops it at its next log call from this thread.
                tree.explicitTag.set(tag);
            }
        }
    }
}
