/*
 * Builds a level and pan control from an endpoint's slot ids. buildLayout creates a level
 * parameter and a pan toggle under the endpoint's base path, registers each, and attaches them to
 * a new LevelPanBase.
 */
package lorviDex.dynamics3;

import lorviDex.pipeline.StageBuilder;
import lorviDex.convert.Context;
import lorviDex.controllers.ChannelController;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;
import lorviDex.ha.PlainSlotIds;
import lorviDex.wrap.ParamWrapper;

public final class TrackLayoutBuilder extends ControlBase<LevelPanBase, StageBuilder<?>>
{
    private final PlainSlotIds endpoint;
    private final Context config;

    public TrackLayoutBuilder (ChannelController controller,
            PlainSlotIds endpoint, Context config)
    {
        super(controller);
        this.endpoint = endpoint;
        this.config = config;
    }

    public final LevelPanBase buildLayout ()
    {
        final LevelPanBase slider = new LevelPanBase();

        // Each path joins the base path and key with a slash, so base "ch" and key "lvl" give
        // "ch/lvl"; the level starts at 0.0.
        final Parameter level =
            params.createLevel(endpoint.getBasePath() + "/" + endpoint.getLevelKey(), 0.0F,
                    config);
        registry.register(level);
        slider.setLevel(level);

        // The pan is a toggle that defaults to true, wrapped before it is set.
        final Parameter panParam = params.createToggle(endpoint.getBasePath() + "/" + endpoint.getPanKey(), true);
        registry.register(panParam);
        slider.setPan(new ParamWrapper(panParam));

        return slider;
    }
}
