/*
 * Pairs a solver variable with the row of coefficients that defines it. Row lists what a row
 * offers, from editing single coefficients to scaling, inverting and folding in another system's
 * row.
 */
package solver;

/**
 * A linear system: the variable being solved for and the row that defines it.
 */
public class LinearSystem {
    public SolverVariable variable;
    /**
     * Holds the row of coefficients for variable.
     */
    public Row variables;

    /**
     * One equation of the system: coefficients keyed by variable.
     */
    public interface Row {
        void clear();

        void add(SolverVariable variable, float value);

        float remove(SolverVariable variable, boolean removeFromDefinition);

        boolean containsKey(SolverVariable variable);

        void invert();

        void divideByAmount(float amount);

        void addWithEpsilon(SolverVariable variable, float value, boolean removeFromDefinition);

        float getVariableValue(int index);

        SolverVariable getVariable(int index);

        int getCurrentSize();

        float getValue(SolverVariable variable);

        float updateFromRow(LinearSystem system, boolean removeFromDefinition);
    }
}
