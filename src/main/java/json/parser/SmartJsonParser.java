package json.parser;

import json.mapper.ConstraintsProvider;
import json.reader.ColorSpaces;
import json.scope.ScopeInstance;

import com.nimbusds.jose.shaded.json.parser.ParseException;

import java.io.IOException;

public final class SmartJsonParser {
    public GetSelectionQuery parser;

    static {
        System.getProperty("JSON_SMART_SIMPLE");
    }

    public final Object parse(String in) throws ParseException {
        if (this.parser == null) {
            this.parser = new GetSelectionQuery(640);
        }
        GetSelectionQuery getSelectionQuery = this.parser;
        getSelectionQuery.getClass();
        ConstraintsProvider mapper = (ConstraintsProvider) ColorSpaces.registry.defaultMapper;
        ScopeInstance scope = mapper.scopeInstance;
        getSelectionQuery.input = in;
        getSelectionQuery.length = in.length();
        getSelectionQuery.position = -1;
        Object result;
        try {
            getSelectionQuery.read();
            result = getSelectionQuery.readValue(mapper);
            if (getSelectionQuery.checkTrailingData) {
                if (!getSelectionQuery.checkTrailingSpace) {
                    getSelectionQuery.skipSpace();
                }
                // '\u001a' marks the end of the input
                if (getSelectionQuery.current != '\u001a') {
                    int position = getSelectionQuery.position - 1;
                    Character character = getSelectionQuery.current;
                    throw new ParseException(character, position, 1);
                }
            }
        } catch (IOException e) {
            int position = getSelectionQuery.position;
            throw new ParseException(position, e);
        }
        getSelectionQuery.textBuffer = null;
        getSelectionQuery.valueBuffer = null;
        return result;
    }
}
