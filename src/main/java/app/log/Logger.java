/*
 * Routes static logging calls through one forwarding tree, forest, which hands each call to every
 * tree in the current treeArray snapshot. treeArray starts as the shared empty array, so until
 * something in the package assigns a non-empty array, every call does nothing. Each LogTree
 * carries a per-thread tag slot. tag() writes that slot on every active tree and returns forest,
 * so a chained call like Logger.tag("x").info(...) logs through all trees on the calling thread.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

public abstract class  Logger {

    /**
     * Assigned once in the static initializer at the bottom of the class. Class initialization
     * finishes before any static method here can run, so the wrappers never see it unset.
     */
    private static final LogTree forest;

    /**
     * Shared zero-length array used as the initial value, so the forwarding loops run zero times
     * instead of failing on null.
     */
    private static final LogTree[] noTrees = new LogTree[0];

    private static final List trees = new ArrayList();

    /**
     * Volatile so that a reassigned array is visible to all threads. Each for-each loop evaluates
     * the field once, so a reassignment during a call does not change which trees that call
     * reaches.
     */
    volatile static LogTree[] treeArray = noTrees;

    public static void verbose(String message, Object... args)
    {
        forest.verbose(message, args);
    }

    public static void debug(String message, Object... args)
    {
        forest.debug(message, args);
    }

    public static void logThrowable(Throwable t)
    {
        forest.logThrowable(t);
    }

    public static void logThrowableWithMessage(Throwable t, String message, Object... args)
    {
        forest.logThrowableWithMessage(t, message, args);
    }

    public static void info(String message, Object... args)
    {
        forest.info(message, args);
    }

    public static LogTree tag(String tag)
    {
        // Reads the volatile field once so that every tree tagged here comes from the same
        // snapshot.
        LogTree[] activeTrees = treeArray;

        for (LogTree logTree : activeTrees)
        {
            logTree.currentTag.set(tag);
        }

        return forest;
    }

    public static void warn(String message, Object... args)
    {
        forest.warn(message, args);
    }

    public static void error(String message, Object... args)
    {
        forest.error(message, args);
    }

    public static void errorWithThrowable(Throwable t, String message, Object... args)
    {
        forest.errorWithThrowable(t, message, args);
    }

    public static abstract class LogTree {
        /**
         * Each thread sees only its own value, so a tag set on one thread does not label messages
         * from another.
         */
        final ThreadLocal currentTag = new ThreadLocal();

        public abstract void logThrowable(Throwable t);

        public abstract void logThrowableWithMessage(Throwable t, String message, Object... args);

        public abstract void info(String message, Object... args);

        public abstract void warn(String message, Object... args);

        public abstract void error(String message, Object... args);

        public abstract void errorWithThrowable(Throwable t, String message, Object... args);

        public abstract void verbose(String message, Object... args);

        public abstract void debug(String message, Object... args);
    }

    static {
        // Forwards every call to all currently registered trees.
        forest = new LogTree() {
            @Override
            public void verbose(String message, Object... args) {
                for (LogTree tree : treeArray) {
                    tree.verbose(message, args);
                }
            }

            @Override
            public void debug(String message, Object... args) {
                for (LogTree tree : treeArray) {
                    tree.debug(message, args);
                }
            }

            @Override
            public void logThrowable(Throwable t) {
                for (LogTree tree : treeArray) {
                    tree.logThrowable(t);
                }
            }

            @Override
            public void logThrowableWithMessage(Throwable t, String message, Object... args) {
                for (LogTree tree : treeArray) {
                    tree.logThrowableWithMessage(t, message, args);
                }
            }

            @Override
            public void info(String message, Object... args) {
                for (LogTree tree : treeArray) {
                    tree.info(message, args);
                }
            }

            @Override
            public void warn(String message, Object... args) {
                for (LogTree tree : treeArray) {
                    tree.warn(message, args);
                }
            }

            @Override
            public void error(String message, Object... args) {
                for (LogTree tree : treeArray) {
                    tree.error(message, args);
                }
            }

            @Override
            public void errorWithThrowable(Throwable t, String message, Object... args) {
                for (LogTree tree : treeArray) {
                    tree.errorWithThrowable(t, message, args);
                }
            }
        };
    }
}
