/*
 * Exposes the default target format from ImageFormats as a top-level compress format.
 */
package app.graphics

import image.ImageFormats

val defaultCompressFormat = ImageFormats.DEFAULT_TARGET_FORMAT
