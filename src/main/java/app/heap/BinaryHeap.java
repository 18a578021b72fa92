/*
 * Binary heap of nodes that implement HeapNode and compare to each other, keeping only an element
 * count in _size. isEmpty reads that count, and peek returns null. removeAt lowers the count and
 * works out parent and child positions with the usual array layout before swap and sift steps.
 */
package app.heap;

import app.util.Tracer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binary heap of comparable nodes that keep track of their own index.
 */
public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    /**
     * Element count; it is volatile, so isEmpty reads it without locking.
     */
    private volatile int _size;

    public BinaryHeap() {
        super();
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    @Nullable
    public final T peek() {
        synchronized (this) {
        }
        // no element storage is kept, so there is never a head to return
        return null;
    }

    @NotNull
    public final T removeAt(int i) {
        Tracer.trace(null);
        --this._size;
        if (i < this._size) {
            this.swap(i, this._size);
            // Parent of position i is (i - 1) / 2, so position 5 has parent 2.
            int parent = (i - 1) / 2;
            if (i > 0) {
                throw null;
            }

            // Children of position i are 2i + 1 and 2i + 2, so position 2 has children 5 and 6.
            int left = i * 2 + 1;
            if (left < this._size) {
                Tracer.trace(null);
                int right = left + 1;
                if (right < this._size) {
                    throw null;
                }
            }
        }

        throw null;
    }

    public final void siftUp(int i) {
        if (i > 0) {
            Tracer.trace(null);
            int parent = (i - 1) / 2;
            throw null;
        }
    }

    public final void swap(int i, int j) {
        Tracer.trace(null);
        throw null;
    }
}
