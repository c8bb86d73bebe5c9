/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves in this API: written from
 * this project's callers. Only declared as a field type.
 */
package com.jph.takephoto.model;

public class InvokeParam {
}
