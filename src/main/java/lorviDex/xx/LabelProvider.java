package lorviDex.xx;

/**
 * Lets callers read a view's shown text without knowing the view's type.
 */
public interface LabelProvider
{
    /**
     * Get the currently displayed text.
     */
    public String getLabel();
}
