/*
 * Adds three Qu-Drive entries to an audio node tree and maps their data ids to activity types.
 * addAudioNode appends Stereo Play, Stereo Rec and Multitrack nodes, each with filter 1. indexOf
 * turns their ids into 201, 209 and 205, which ProcessorFactory opens as QuDrivePlayerPage,
 * RecorderPage and MultitrackPage.
 */
package lorviDex.quDriveFx;

import lorviDex.context.Context;
import lorviDex.openactions.OpenViewAction;
import lorviDex.param.ParamNode;

public final class QuDriveEffects extends OpenViewAction {
    public QuDriveEffects(Context context) {
        super(context);
    }

    @Override
    public final void addAudioNode(ParamNode node) {
        ParamNode n = ParamNode.of("Qu-Drive Stereo Play");
        n.data = "qudrvst";
        n.filter = 1;

        node.add(n);

        n = ParamNode.of("Qu-Drive Stereo Rec");
        n.data = "qudrvstrec";
        n.filter = 1;

        node.add(n);

        n = ParamNode.of("Qu-Drive Multitrack");
        n.data = "qudrvmt";
        n.filter = 1;

        node.add(n);
    }

    @Override
    public final int indexOf(String id) {
        switch (id) {
            case "qudrvst":
                return 201;
            case "qudrvstrec":
                return 209;
            case "qudrvmt":
                return 205;
        }
        // Any id other than the three above is resolved by the base action.
        return super.indexOf(id);
    }
}
