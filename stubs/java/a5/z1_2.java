// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package a5;

public class z1_2 {
    public Sink a;

    public interface Sink {
        void a(Object value, String tag, long time);
    }
}
