package sample.media.extractor;

import android.net.Uri;

import java.util.Map;

import demux.Extractor;
import demux.ExtractorsFactory;
import demux.ExtractorsFactoryDefaults;

@SuppressWarnings("rawtypes")
public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    /**
     * Delegates to the shared defaults, which end up calling createDefaultExtractors on this
     * factory.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }

    @Override
    public final Extractor[] createDefaultExtractors() {
        return ChunkExtractor.newExtractors();
    }

}
