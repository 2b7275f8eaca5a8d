/*
 * Base for view-opening actions. activate must run before subclasses use target or configs,
 * because it fills both from the project session's device registry: the screen manager from its
 * views and the editor from getEditor. Step and float input do nothing here, and getValue always
 * returns 0.
 */
package lorviDex.openactions;

import lorviDex.bind.Bound;
import lorviDex.context.Context;
import lorviDex.editor.BaseEditor;
import lorviDex.model.Engine;
import lorviDex.screen.ScreenManager;
import lorviDex.param.BaseParam;
import lorviDex.project2.ProjectSession;

public abstract class ViewAction extends BaseParam {

    @Bound
    protected ScreenManager target;
    @Bound
    protected BaseEditor configs;

    public ViewAction(String id, Context parent) {
        super(id, parent);
    }

    /** {@inheritDoc} */
    @Override
    public void activate() {
        Engine dr = ((ProjectSession) host.getProject()).deviceRegistry;
        target = dr.views.getManager();
        configs = (BaseEditor) dr.getEditor();

    }

    @Override
    public void step(int step) {
    }

    @Override
    public float getValue() {
        return 0f;
    }

    @Override
    public void applyFloat(float value, Object src) {
    }
}
