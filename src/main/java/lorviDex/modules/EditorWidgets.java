/*
 * Two small panels that each hold only a name field covering the whole panel. ItemSelector's
 * selectors create them from a source name when the lookup mode is not 0. One is typed on Control
 * and enables itself only when painted with a control; the other is typed on BandShape.
 */
package lorviDex.modules;

/**
 * Panels wrapping a name field
 */


public final class EditorWidgets{
    public static final class ObjectEditor extends lorviDex.panel.BasePanel<lorviDex.control.Control>{
        private final lorviDex.fields.NameField editor;

        public ObjectEditor(lorviDex.screen.ScreenManager sm,String s){
            super(sm);
            editor=new lorviDex.fields.NameField(sm,s);

            addChild(editor);
        }

        @Override
        public final void layout(){
            editor.setBounds(left,top,width,height);
        }

        @Override
        public final void paint(lorviDex.control.Control ctrl,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource src){
            // The enabled state follows each paint call: a null control disables the panel until a
            // later paint passes one.
            setEnabled(ctrl!=null);
        }
    }

    public static final class ValueEditor extends lorviDex.panel.BasePanel<lorviDex.control.BandShape>{
        private final lorviDex.fields.NameField editor;

        public ValueEditor(lorviDex.screen.ScreenManager sm,String s){
            super(sm);
            editor=new lorviDex.fields.NameField(sm,s);

            addChild(editor);
        }

        @Override
        public final void layout(){
            editor.setBounds(left,top,width,height);
        }

        @Override
        public final void paint(lorviDex.control.BandShape ctrl,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource src){
            lorviDex.control.BandShape shape=ctrl;
        }
    }
}
