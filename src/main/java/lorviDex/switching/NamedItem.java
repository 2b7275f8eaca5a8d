package lorviDex.switching;

import lorviDex.element.Element;

/**
 * Item source with a name and a display name
 */


public abstract class NamedItem<T extends Element> implements ItemSource<T>{
    private final String name;
    public final String displayName;
    /**
     * False by default, so isMissing() is true until this is set.
     */
    public boolean available;
    /** Whether the item keeps its place when another is chosen (shown pinned). */
    public boolean pinned;
    
    /**
     * The display name is the same as the name.
     */
    public NamedItem(String n){
        name=n;
        displayName=n;
    }
    
    public NamedItem(String n,String d){
        name=n;
        displayName=d;
    }

    @Override
    public final String getName(){
        return name;
    }

    @Override
    public final boolean isMissing(){
        return !available;
    }
}
