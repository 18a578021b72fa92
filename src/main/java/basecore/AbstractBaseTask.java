/*
 * Abstract base that joins superclass t_2 with interface i_2 and adds no members.
 */
package basecore;

import k6.i_2;
import k6.t_2;

public abstract class AbstractBaseTask extends t_2 implements i_2 {
}
