/*
 * Exercises ArrayLinkedRow, a sparse row that keeps variables in ascending id order with one
 * coefficient each. All rows share one LinearSystem and a SolverCache of 20 slots, and each test
 * variable is placed in the cache slot of its id. The tests cover overwriting adds, usage counts,
 * the system each variable is recorded in, removal, epsilon drop-out, growth past capacity and
 * substitution of a defined variable.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayLinkedRowTest {
    private final LinearSystem system = new LinearSystem();
    private final SolverCache cache = new SolverCache(20);

    private SolverVariable variable(int id) {
        // Each variable is stored in the cache slot of its own id, which must be below 20.
        return cache.solverVariables[id] = new SolverVariable(id);
    }

    @Test
    public void addsKeepsIdOrderReadsAndRemoves() {
        ArrayLinkedRow row = new ArrayLinkedRow(system, cache);
        SolverVariable x = variable(3), y = variable(1), z = variable(2);
        // Added with ids 3, 1 and 2, the variables are read back in id order y, z, x, so index 2
        // is x with 5.
        row.add(x, 2f);
        row.add(y, -1f);
        row.add(z, 4f);
        row.add(x, 5f); // overwrites, does not accumulate
        assertEquals(3, row.getCurrentSize());
        assertSame(y, row.getVariable(0));
        assertSame(z, row.getVariable(1));
        assertEquals(5f, row.getVariableValue(2), 0f);
        // The second add of x leaves its usage count at 1.
        assertEquals(1, x.usageCount);
        assertTrue(x.systems.contains(system));

        // remove returns the removed coefficient, drops the usage count to 0, and getValue then
        // gives 0 for the missing variable.
        assertEquals(4f, row.remove(z, true), 0f);
        assertFalse(row.containsKey(z));
        assertEquals(0, z.usageCount);
        assertEquals(0f, row.getValue(z), 0f);

        row.addWithEpsilon(x, -4.9995f, true); // 5 - 4.9995 falls under the epsilon: x leaves the row
        assertFalse(row.containsKey(x));
        assertEquals(1, row.getCurrentSize());
    }

    @Test
    public void growsPastCapacityKeepingIdOrder() {
        ArrayLinkedRow row = new ArrayLinkedRow(system, cache);
        for (int i = 0; i < 10; i++) {
            // Ten entries with coefficients 1 to 10 make the test expect a capacity of 16.
            row.add(variable(i), i + 1);
        }
        assertEquals(16, row.capacity);
        // Id 4 (coefficient 5) is removed and id 15 is added last, so index i holds i+1 below 4
        // and i+2 from 4 on: for example, index 4 holds id 5 with coefficient 6.
        row.remove(cache.solverVariables[4], true);
        row.add(variable(15), 7f);
        assertEquals(10, row.getCurrentSize());
        assertSame(cache.solverVariables[15], row.getVariable(9));
        for (int i = 0; i < 9; i++) {
            assertEquals(i < 4 ? i + 1 : i + 2, row.getVariableValue(i), 0f);
        }
    }

    @Test
    public void updateFromRowSubstitutesTheDefinedVariable() {
        ArrayLinkedRow definition = new ArrayLinkedRow(system, cache);
        SolverVariable e = variable(0), x = variable(1), y = variable(2);
        definition.add(x, 3f);
        definition.add(y, -1f);
        // The system defines e as 3x - y.
        system.variable = e;
        system.variables = definition;

        ArrayLinkedRow row = new ArrayLinkedRow(system, cache);
        row.add(e, 2f);
        row.add(x, 1f);
        // Substituting e into 2e + x gives 2(3x - y) + x = 7x - 2y; the call returns e's
        // coefficient 2, and e leaves the row.
        assertEquals(2f, row.updateFromRow(system, true), 0f);
        assertFalse(row.containsKey(e));
        assertEquals(7f, row.getValue(x), 0f);
        assertEquals(-2f, row.getValue(y), 0f);
    }
}
