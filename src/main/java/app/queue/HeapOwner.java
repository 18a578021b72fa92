/*
 * Marker types only: neither interface declares any methods.
 */
package app.queue;

/**
 * Owner of a heap; its nodes are told which slot of it holds them.
 */
public interface HeapOwner {
    interface HeapSlot {
    }
}
