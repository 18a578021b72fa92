/*
 * A mutable width and height pair with value equality, a matching hash, copying via clone, and
 * compact text in the form "WxH".
 */
package geometry;

public final class Size {
    public double width;
    public double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
    @Override
    public boolean equals(Object that) {
        if (this == that)
            return true;
        if (!(that instanceof Size))
            return false;
        Size other = (Size) that;
        // Compares the two doubles exactly, with no tolerance.
        if (this.width != other.width || this.height != other.height)
            return false;
        return true;
    }
    @Override
    public int hashCode() {
        long tmp;
        int result = 1;
        tmp = Double.doubleToLongBits(height);
        // Folds the 64-bit pattern of each double into an int, the same way Double.hashCode does.
        result = 31 * result + (int) (tmp ^ (tmp >>> 32));
        tmp = Double.doubleToLongBits(width);
        result = 31 * result + (int) (tmp ^ (tmp >>> 32));
        return result;
    }

    public Size(){
        this(0,0);
    }

    /**
     * Missing entries default to 0, extra entries are ignored, and null gives 0x0. For example,
     * {5} gives 5x0.
     */
    public Size(double[] xyArray) {
        if (xyArray != null) {
            width = xyArray.length > 0 ? xyArray[0] : 0;
            height = xyArray.length > 1 ? xyArray[1] : 0;
        } else {
            width = height = 0;
        }
    }
    @Override
    public Object clone(){
        return new Size(width, height);
    }
    @Override
    public String toString() {
        // Casting truncates toward zero, so 2.9 by 3.5 prints as "2x3".
        return (int)(width) + "x" + (int)(height);
    }
}
