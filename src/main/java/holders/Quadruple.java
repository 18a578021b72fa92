/*
 * An immutable holder of four Object references; callers cast each field back to the type they
 * stored, as nothing here checks it.
 */
package holders;

/** Four values held together; StickerAdapter keeps a sticker row's views in one. */
public final class Quadruple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public Quadruple(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
