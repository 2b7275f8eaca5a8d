/*
 * Extends the main menu with input and output matrix entries and, only when the strip has scenes,
 * a Scenes entry added ahead of the base class's scene items.
 */
package lorviDex.mixer.ui;

import lorviDex.menu2.MainMenu;
import lorviDex.intent.Intent;
import lorviDex.screen.ScreenManager;

final class MatrixDescriptor extends MainMenu {

	public MatrixDescriptor(ScreenManager context) { super(context); }

    @Override
    public final void addExtraItems(Intent descriptor) {
        descriptor.addItem(26, "Input Matrix", -1, 2);
        descriptor.addItem(20, "Output Matrix", -1, 2);
    }

    @Override
    public final void addSceneItems(Intent descriptor) {
    	if(this.strip.scenes != null) {
    		descriptor.addItem(31, "Scenes", 9, 0);
    	}
        super.addSceneItems(descriptor);
    }
}
