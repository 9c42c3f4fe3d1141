package deviceid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a text stream in the given encoding.
 */
public class TextReader {
    private final BufferedReader reader;

    public TextReader(InputStream in, String encoding) throws IOException {
        reader = new BufferedReader(new InputStreamReader(in, encoding));
    }

    /**
     * The whole text, its lines joined by "\n", without the line break that ends the last line.
     */
    public String readAll() throws IOException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        return text.toString();
    }

    public void close() throws IOException {
        reader.close();
    }
}
