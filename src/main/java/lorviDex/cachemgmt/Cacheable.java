package lorviDex.cachemgmt;

public interface Cacheable {
    
    /**
     * Must be in System.nanoTime units, because CacheManager subtracts it from nanoTime.
     */
    public long getLastUsed();

    /**
     * Returns how many active references this entity has.
     */
    public int getRefCount();

    /**
     * Adds {@code count} references to this entity.
     * May be negative to remove refs.
     */
    public void addRefs(int count);
    
    public void evict();
}
