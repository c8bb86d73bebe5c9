/*
 * Stand-in for LitePal (org.litepal), which no registry serves in this API: written from this
 * project's callers. Base of a stored class: save writes the object's fields to its table.
 */
package org.litepal.crud;

public class LitePalSupport {

    /** The row id once saved or read back; 0 before. */
    long baseObjId;

    /** Inserts the object, or updates its row when it was saved or read before. */
    public boolean save() {
        LitePalStore.save(this);
        return true;
    }
}
