package com.letv.pano;

/**
 * The party a panoramic surface renders for; the surface applies it through
 * applyRenderConfig and calls it back when it is a PanoSurfaceCallback.
 */
public interface RenderConfig {
}
