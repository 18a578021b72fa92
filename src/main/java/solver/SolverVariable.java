/*
 * A solver variable with its id and the list of systems that use it. addToRow keeps that list free
 * of duplicates, and toString prints the variable as v followed by the id.
 */
package solver;

import java.util.ArrayList;

/**
 * A variable of the solver, found by id in the cache; it keeps the systems whose rows use it.
 */
public class SolverVariable {
    public int id;
    public int usageCount;
    public final ArrayList<LinearSystem> systems = new ArrayList<>();

    public SolverVariable(int id) {
        this.id = id;
    }

    public void addToRow(LinearSystem system) {
        if (!systems.contains(system)) {
            systems.add(system);
        }
    }

    public void removeFromRow(LinearSystem system) {
        systems.remove(system);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
