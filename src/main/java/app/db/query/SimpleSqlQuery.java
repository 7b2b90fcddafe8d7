/*
 * Wraps a fixed SQL string and an optional argument array as a SupportSQLiteQuery. The SQLite
 * layer reads getSql and getArgCount, then calls bindTo, which passes the array to ArgumentBinder
 * so that each argument is bound by its runtime type. A null array counts as zero arguments and
 * binds nothing.
 */
package app.db.query;

import android.annotation.SuppressLint;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.JvmStatic;

public final class SimpleSqlQuery implements SupportSQLiteQuery {
    /**
     * May be null; both getArgCount and bindArguments treat null as no arguments.
     */
    public final Object[] bindArgs;
    public final String sql;

    public SimpleSqlQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public final void bindTo(SupportSQLiteProgram supportSQLiteProgram) {
        ArgumentBinder.bindArguments(supportSQLiteProgram, this.bindArgs);
    }

    @Override
    public final int getArgCount() {
        Object[] args = this.bindArgs;
        if (args == null) {
            return 0;
        }
        return args.length;
    }

    @Override
    public final String getSql() {
        return this.sql;
    }

    public static final class ArgumentBinder {

        @JvmStatic
        @SuppressLint("SyntheticAccessor")
        public static void bindArguments(SupportSQLiteProgram supportSQLiteProgram, Object[] bindArgs) {
            if (bindArgs == null) {
                return;
            }
            int i = 0;
            for (Object arg : bindArgs) {
                // Incremented before binding, so the first element goes to index 1 as SQLite
                // requires.
                i++;
                if (arg == null) {
                    supportSQLiteProgram.bindNull(i);
                } else {
                    // Tested before the numeric cases; a byte array is bound as a blob with no
                    // conversion.
                    if (arg instanceof byte[]) {
                        supportSQLiteProgram.bindBlob(i, (byte[]) arg);
                    } else {
                        if (arg instanceof Float) {
                            // The float is widened to double, so 0.1f is bound as
                            // 0.10000000149011612, not 0.1.
                            supportSQLiteProgram.bindDouble(i, ((Number) arg).floatValue());
                        } else {
                            if (arg instanceof Double) {
                                supportSQLiteProgram.bindDouble(i, ((Number) arg).doubleValue());
                            } else {
                                if (arg instanceof Long) {
                                    supportSQLiteProgram.bindLong(i, ((Number) arg).longValue());
                                } else {
                                    if (arg instanceof Integer) {
                                        // Integer, Short and Byte values widen to long with no
                                        // loss.
                                        supportSQLiteProgram.bindLong(i, ((Number) arg).intValue());
                                    } else {
                                        if (arg instanceof Short) {
                                            supportSQLiteProgram.bindLong(i, ((Number) arg).shortValue());
                                        } else {
                                            if (arg instanceof Byte) {
                                                supportSQLiteProgram.bindLong(i, ((Number) arg).byteValue());
                                            } else {
                                                if (arg instanceof String) {
                                                    supportSQLiteProgram.bindString(i, (String) arg);
                                                } else {
                                                    if (arg instanceof Boolean) {
                                                        // SQLite has no boolean type, so true is stored as 1
                                                        // and false as 0.
                                                        supportSQLiteProgram.bindLong(i, ((Boolean) arg).booleanValue() ? 1L : 0L);
                                                    } else {
                                                        // Any other type throws; arguments before it are
                                                        // already bound, which leaves the program partly
                                                        // bound.
                                                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
