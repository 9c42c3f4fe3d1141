/*
 * Declares an empty marker interface carrying the ApiMarker annotation.
 */
package sample.media.extractor;

import common.ApiMarker;

@ApiMarker
public interface FormatMarker {
}
