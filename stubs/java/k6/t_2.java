// Stand-in for an R8-renamed coroutine-library base class (a job) that basecore.AbstractBaseTask extends;
// the served library's public types can't be matched to this renamed one. Nothing in the app calls it.
package k6;

public abstract class t_2 {
}
