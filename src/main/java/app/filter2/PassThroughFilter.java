package app.filter2;

import glfilter.ShaderFilter;

/** Copies its input unchanged: an entry, fan-out or exit node of a filter group. */
public final class PassThroughFilter extends ShaderFilter {
}
