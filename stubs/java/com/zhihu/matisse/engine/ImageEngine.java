/*
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse), which no registry here serves: the
 * picker's thumbnail loader; the system picker used here draws its own thumbnails.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
