/*
 * Lets a value take a visitor wrapper and provider and report its format through them.
 */
package app.json3;

import app.jsonformat.FormatException;
import app.jsonformat.Provider;

public interface JsonFormatVisitable {
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, 
            Provider provider) throws FormatException;
}
