// Stand-in for an R8-renamed ads-library internal (not served): graph.DependencyGraph's second
// constructor reads its node count a.
package com.google.android.gms.internal.ads;

public class op2 {
    public int a;
}
