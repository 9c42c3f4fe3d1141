/*
 * Supplies extractors for playback: both overloads end at ChunkExtractor.newExtractors(), so the
 * URI and response headers never change which extractors are returned.
 */
package sample.media.extractor;

import android.net.Uri;

import java.util.Map;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * Silences the raw-type warning from the untyped Map parameter below.
 */
@SuppressWarnings("rawtypes")
public final class DefaultExtractorsFactory implements ExtractorsFactory {
    /**
     * Shared instance; the class has no other fields, so one object serves every caller.
     */
    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    /**
     * Delegates to the interface default, which ends up calling createExtractors() on this
     * factory.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

    @Override
    public final Extractor[] createExtractors() {
        return ChunkExtractor.newExtractors();
    }

}
