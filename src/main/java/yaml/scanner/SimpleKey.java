package yaml.scanner;

import org.yaml.snakeyaml.error.Mark;

public final class SimpleKey {
    public final int column;
    public final int index;
    public final int line;
    public final Mark mark;
    public final boolean required;
    public final int tokenNumber;

    public SimpleKey(int tokenNumber, boolean required, int index, int line, int column, Mark mark) {
        this.tokenNumber = tokenNumber;
        this.required = required;
        this.index = index;
        this.line = line;
        this.column = column;
        this.mark = mark;
    }

    public final String toString() {
        return "SimpleKey - tokenNumber=" + this.tokenNumber + " required=" + this.required + " index=" + this.index + " line=" + this.line + " column=" + this.column;
    }
}
