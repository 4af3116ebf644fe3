/*
 * Replaces Matisse's GlideEngine (com.zhihu.matisse, not served). The platform's picker draws its own thumbnails,
 * so the engine has nothing to load.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
