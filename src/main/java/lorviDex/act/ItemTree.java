/*
 * Builds the open-view action's item tree. It takes the tree from the base action and appends
 * feedback detection, automix, show (cue, scene, snippets) and XLive entries to its first branch,
 * each tagged with a data code. indexOf maps those same codes to fixed numbers and defers every
 * other code to the base. writeConfig renames a stored "usb" view id after the base has written
 * the config.
 */
package lorviDex.act;

import lorviDex.config.JsonObject;
import lorviDex.openactions.OpenViewAction;
import lorviDex.param.ParamNode;
import lorviDex.context.Context;

/**
 * Open view action with the mixer-specific views added to the first branch.
 */
public class ItemTree extends OpenViewAction {

    public ItemTree(Context context) {
        super(context);
    }

    @Override
    public ParamNode createNode() {
        ParamNode root = super.createNode();

        // Only the first branch is extended, so this assumes the base tree has at least one child.
        int index = 0;
        ParamNode node = root.children.get(index);

        ParamNode fbkNode = ParamNode.of("Fbk Detection");
        fbkNode.data = "fbkDet";
        fbkNode.filter = 1;
        node.add(fbkNode);

        addMixerNodes(node);
        return root;
    }

    @Override
    public final void writeConfig(JsonObject config) {
        // The rename runs after super.writeConfig and only when viewId is exactly "usb"; a null
        // viewId is left alone because equals is called on the literal.
        super.writeConfig(config);

        // Older configs name the player view "usb"
        if ("usb".equals(this.viewId)) {
            this.viewId = "audioPlayer";
        }
    }

    /**
     * Adds the automix, show and XLive views to the tree.
     */
    protected void addMixerNodes(ParamNode root) {
        ParamNode node = ParamNode.of("Automix");
        node.data = "automix";
        node.filter = 1;
        root.add(node);

        // The Show node carries tag "id" instead of a data code. Its children are chained: each
        // add call's result is the receiver of the next add, and the result of the last add is
        // what gets attached to the branch.
        ParamNode showNode = ParamNode.of("Show");
        showNode.tag = "id";
        showNode.filter = 1;

        ParamNode cueNode = ParamNode.of("Cue");
        cueNode.data = "cues";
        ParamNode showWithCue = showNode.add(cueNode);

        ParamNode sceneNode = ParamNode.of("Scene");
        sceneNode.data = "scenes";
        ParamNode showWithScene = showWithCue.add(sceneNode);

        ParamNode snippetsNode = ParamNode.of("Snippets");
        snippetsNode.data = "snippets";
        root.add(showWithScene.add(snippetsNode));

        node = ParamNode.of("XLive");
        node.data = "xlive";
        node.filter = 1;
        root.add(node);
    }

    @Override
    public int indexOf(String code) {
        int index;

        // The numbers 104, 111, 57, 113, 123 and 67 are the same numbers MenuItems passes to
        // getActivity for Automix, Cue, Scene, Snippets, XLive and USB Player. "usb" still
        // resolves here even though writeConfig renames it.
        switch (code) {
            case "fbkDet":
                index = 39;
                break;
            case "usb":
                index = 67;
                break;
            case "automix":
                index = 104;
                break;
            case "cues":
                index = 111;
                break;
            case "scenes":
                index = 57;
                break;
            case "snippets":
                index = 113;
                break;
            case "xlive":
                index = 123;
                break;
            default:
                index = super.indexOf(code);
                break;
        }

        return index;
    }
}
