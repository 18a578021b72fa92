/*
 * Lets a heap element receive its array index and its holding HeapOwner.HeapSlot, or null.
 */
package app.heap;

import app.queue.HeapOwner;

import org.jetbrains.annotations.Nullable;

public interface HeapNode {
    void setIndex(int index);

    void setHolder(@Nullable HeapOwner.HeapSlot slot);
}
