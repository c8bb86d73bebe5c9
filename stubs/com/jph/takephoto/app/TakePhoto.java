/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves in this API: written from
 * this project's callers. Only declared as a field type; photos come through EasyPhotos.
 */
package com.jph.takephoto.app;

public interface TakePhoto {
}
