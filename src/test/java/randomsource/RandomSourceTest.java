/*
 * Draws 500 values below 5 from each RandomSource implementation and requires every value to stay
 * within 0 to 4 and each of those five values to appear at least once.
 */
package randomsource;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomSourceTest {
    @Test
    public void numbersStayInTheAskedRange() {
        RandomSource[] sources = {RandomSource.DEFAULT, new StoredRandom(), new evtavia.EvtaVia()};
        for (RandomSource source : sources) {
            boolean[] seen = new boolean[5];
            for (int i = 0; i < 500; i++) {
                int n = source.nextIntBelow(5);
                assertTrue(n >= 0 && n < 5);
                seen[n] = true;
            }
            for (boolean s : seen) {
                assertTrue(s);
            }
        }
    }
}
