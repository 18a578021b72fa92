// Stand-in for an R8-renamed task-library internal (not public in any served library);
// only the members app/billing reaches. Nothing in the app calls it.
package h5;

public interface a_2 {
    void onFailure(Exception error);
}
