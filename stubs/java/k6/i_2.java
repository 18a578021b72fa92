// Stand-in for an R8-renamed coroutine-library interface that basecore.AbstractBaseTask implements.
// Nothing in the app calls it.
package k6;

public interface i_2 {
}
