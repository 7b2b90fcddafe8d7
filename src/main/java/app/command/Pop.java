package app.command;

/**
 * Equality and hash depend on count alone, so two pops of the same depth are interchangeable. For
 * example, new Pop(2) prints as "Pop(count=2)".
 */
public final class Pop implements Command {
    public final int count;

    public Pop(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Pop)) {
            return false;
        }

        Pop that = (Pop) object;

        return count == that.count;
    }

    @Override
    public int hashCode() {
        return count;
    }

    @Override
    public String toString() {
        return "Pop(count=" + count + ")";
    }
}
