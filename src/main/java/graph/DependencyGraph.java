/*
 * Orders nodes topologically by depth-first search. visit appends a node to the output list only
 * after recursively appending every node in its dependency list from edges, and it uses a visiting
 * set that holds the current path to detect cycles. The no-arg constructor creates a pool, a map
 * from each node to its dependency list, and a reusable list and set. The two-argument constructor
 * instead stores an op2 and boolean arrays sized by op.a.
 */
package graph;

import com.google.android.gms.internal.ads.op2;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;


/**
 * visit casts edges to SimpleArrayMap, so it works only on instances built by the no-arg constructor.
 */
public final class DependencyGraph {
    public final Object index;
    public final Object edges;

    public final Object sorted;
    public final Object visiting;

    // Depth-first visit: appends node after all of its dependencies, failing on a cycle
    public final void visit(Object node, ArrayList sortedList, HashSet visitingSet) {
        // Nodes already in the list return at once, so a shared dependency is added only once. For
        // example, with A depending on B and C depending on B, visiting A and then C yields B, A,
        // C.
        if (!sortedList.contains(node)) {
            // A node that is still on the current path means a cycle: with A depending on B and B
            // on A, visiting A reaches A again and throws.
            if (visitingSet.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            } else {
                visitingSet.add(node);
                // A node with no entry in edges has no dependencies and is appended directly.
                ArrayList dependencies = (ArrayList) ((SimpleArrayMap) this.edges).getOrDefault(node, null);
                if (!(dependencies == null)) {
                    int size = dependencies.size();
                    for (int i = 0; i < size; i++) {
                        this.visit(dependencies.get(i), sortedList, visitingSet);
                    }
                }

                // The node is removed before it is appended, so the set holds only the nodes on
                // the path being explored.
                visitingSet.remove(node);
                sortedList.add(node);
            }
        }
    }

    public DependencyGraph() {
        this.index = new Pools.SimplePool<>(10);
        this.edges = new SimpleArrayMap<>();
        this.sorted = new ArrayList<>();
        this.visiting = new HashSet<>();
    }

    public DependencyGraph(op2 op, boolean[] nums) {
        this.index = op;
        this.edges = nums;
        int n = op.a;
        this.sorted = new boolean[n];
        this.visiting = new boolean[n];
    }
}
