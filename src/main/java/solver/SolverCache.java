/*
 * Holds the solver's variables in an array sized at construction, with slots for ids 0 to size -
 * 1; every slot starts null.
 */
package solver;

/**
 * The solver's variables, indexed by id.
 */
public class SolverCache {
    public SolverVariable[] solverVariables;

    public SolverCache(int size) {
        this.solverVariables = new SolverVariable[size];
    }
}
