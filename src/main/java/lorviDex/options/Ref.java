package lorviDex.options;

import lorviDex.binding3.ChoiceBinding;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * A routing choice that may carry the two parameters a route is set with on the console: the
 * source and the route (tap) value, or, where the console names the source group, the choice of
 * that group and the number of the item in it.
 */
public class Ref extends OptionItem implements lorviDex.option.OptionParam {
    private final Observables<Integer> sourceParam;
    private final Observables<Integer> routeParam;
    /** The same parameters as {@link #getSourceParam()} and {@link #getRouteParam()}. */
    public final Observables<Integer> sourceId, destId;
    /** The same parameters as {@link #sourceId} and {@link #destId}. */
    public final Observables<Integer> left, right;
    /** The place of the choice in its group; the same as its id. */
    public final int index;
    /** The named group the route takes its source from, or null; its value is the group's index. */
    public ChoiceBinding groupChoice;
    /** The 1-based number of the source item in {@link #groupChoice}'s group, 0 for none; or null. */
    public Parameter<Integer> inputParam;

    public Ref(int id) {
        this(id, String.valueOf(id));
    }

    public Ref(int id, String label) {
        super(id, label);
        this.index = id;
        this.sourceParam = null;
        this.routeParam = null;
        this.sourceId = this.left = null;
        this.destId = this.right = null;
    }

    public Ref(Observables<Integer> sourceParam, Observables<Integer> routeParam, String label) {
        super(sourceParam.getValue() == null ? 0 : sourceParam.getValue(), label);
        this.index = this.id;
        this.sourceParam = sourceParam;
        this.routeParam = routeParam;
        this.sourceId = this.left = sourceParam;
        this.destId = this.right = routeParam;
    }

    /** A route pin with the id: its source and route values start at 0 and are kept in memory. */
    private Ref(int id, String label, Observables<Integer> sourceParam, Observables<Integer> routeParam) {
        super(id, label);
        this.index = id;
        this.sourceParam = sourceParam;
        this.routeParam = routeParam;
        this.sourceId = this.left = sourceParam;
        this.destId = this.right = routeParam;
    }

    /** A route pin: a choice with the id whose source and route values start at 0. */
    public static Ref create(int id, String label) {
        return new Ref(id, label, Observables.of(0), Observables.of(0));
    }

    /** A plain choice with the id, without route values. */
    public static Ref of(int id, String label) {
        return new Ref(id, label);
    }

    /** The route parameter: the item the source is routed to; else the source item number. */
    @Override
    public Parameter<Integer> indexParam() {
        return this.routeParam != null ? this.routeParam : this.inputParam;
    }

    /** The source parameter; else the choice of the source group. */
    @Override
    @SuppressWarnings("rawtypes")
    public Parameter typeParam() {
        return this.sourceParam != null ? this.sourceParam : this.groupChoice;
    }

    public Observables<Integer> getSourceParam() {
        return this.sourceParam;
    }

    public Observables<Integer> getRouteParam() {
        return this.routeParam;
    }

    /** The type of the source the pin is routed from: the same as {@link #getSourceParam()}. */
    public Observables<Integer> sourceType() {
        return this.sourceParam;
    }

    /** The index of the source the pin is routed from: the same as {@link #getRouteParam()}. */
    public Observables<Integer> sourceIndex() {
        return this.routeParam;
    }

    /** The group part of the route: the same as {@link #getSourceParam()}. */
    public Observables<Integer> getGroup() {
        return this.sourceParam;
    }

    /** The option part of the route: the same as {@link #getRouteParam()}. */
    public Observables<Integer> getOption() {
        return this.routeParam;
    }
}
