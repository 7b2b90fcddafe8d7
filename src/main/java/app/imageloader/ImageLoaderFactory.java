/*
 * Lets an application object supply its own Coil ImageLoader to ImageLoaderHolder.
 */
package app.imageloader;

import coil.ImageLoader;

public interface ImageLoaderFactory {
    ImageLoader newImageLoader();
}
