/*
 * Compresses and decompresses gzip data between streams or byte arrays. The byte-array forms wrap
 * the arrays in in-memory streams and call the stream forms. On an IOException they log it and
 * hand back the input array unchanged.
 */
package app.util2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static final int                 BUFFER_SIZE = 1024;

    /**
     * Copies the input in 1024-byte chunks until end of stream. The input is left open, while
     * closing the gzip stream also closes out.
     */
    public static void gzipStream(InputStream in, OutputStream out) throws IOException {
        GZIPOutputStream gzipOutputStream = null;
        try {
            gzipOutputStream = new GZIPOutputStream(out);
            final byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buf, 0, BUFFER_SIZE)) != -1) {
                gzipOutputStream.write(buf, 0, len);
            }
            gzipOutputStream.flush();
            // finish writes the gzip trailer, without which the output would be incomplete.
            gzipOutputStream.finish();
        } finally {
            if (gzipOutputStream != null) {
                gzipOutputStream.close();
            }
        }
    }

    public static byte[] gzipBytes(byte[] bytes) {
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            baos = new ByteArrayOutputStream();
            gzipStream(bais, baos);
            // toByteArray still works even though gzipStream has already closed baos, because
            // closing an in-memory output stream has no effect.
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a failure, so the caller gets the uncompressed input back and cannot
        // tell it from success by type alone.
        return bytes;
    }

    /**
     * The gzip header is read when the GZIPInputStream is built, so non-gzip input fails there.
     * Closing it also closes in, but out stays open.
     */
    public static void gunzipStream(InputStream in, OutputStream out) throws IOException {
        GZIPInputStream gzipInputStream = null;
        try {
            gzipInputStream = new GZIPInputStream(in);
            final byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while ((len = gzipInputStream.read(buf, 0, BUFFER_SIZE)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            if (gzipInputStream != null) {
                gzipInputStream.close();
            }
        }
    }

    public static byte[] gunzipBytes(byte[] bytes) {
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            baos = new ByteArrayOutputStream();
            gunzipStream(bais, baos);
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Input that is not valid gzip data comes back unchanged rather than as an error.
        return bytes;
    }
}
