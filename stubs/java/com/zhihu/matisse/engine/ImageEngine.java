// Stand-in for Matisse (not served by any registry): the picker's image loader.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
