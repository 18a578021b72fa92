// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package a5;

public class y1_2 {
    public Object b;
    public Object d;
    public long e;
}
