package lorviDex.grouping;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch that leads a group: it reads as its lead parameter, and setting it sets the lead and
 * every member of the group to the same value.
 */
public final class GroupedParameter implements Parameter<Boolean> {
    private final Parameter<Boolean> lead;
    private final List<Parameter<Boolean>> group;

    public GroupedParameter(Parameter<Boolean> lead, List<Parameter<Boolean>> group) {
        this.lead = lead;
        this.group = new ArrayList<>(group);
    }

    @Override
    public Boolean getValue() {
        return lead.getValue();
    }

    @Override
    public void setValue(Boolean value, Object source) {
        lead.setValue(value, source);
        for (Parameter<Boolean> member : group) {
            member.setValue(value, source);
        }
    }

    @Override
    public void addListener(ParameterListener<Boolean> listener) {
        lead.addListener(listener);
    }

    @Override
    public void removeListener(ParameterListener<Boolean> listener) {
        lead.removeListener(listener);
    }

    @Override
    public void fireChanged(Object source) {
        lead.fireChanged(source);
    }

    @Override
    public Context getContext() {
        return lead.getContext();
    }

    @Override
    public String getAddress() {
        return lead.getAddress();
    }
}
