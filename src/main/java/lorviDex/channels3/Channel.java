/*
 * Models a mixer channel as an Element that is also a Segment, holding an ordered list of slots
 * that point at other channels, with lookups by id and by identity. The static helpers work on
 * spans. mergeChannels joins adjacent pieces of one id into a single channel. splitChannels cuts
 * any segment wider than a limit into parts, each wrapped in its own PartGroup. pairSends then
 * takes those groups and appends a stereo part to the preceding mono part whose id is its
 * parent's. Part lets a piece carry its own width and insets while delegating everything else to
 * its segment.
 */
package lorviDex.channels3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Channel extends Element implements Segment
{
  /**
   * Doubles the effective width unless a limit applies; pairSends also treats stereo segments
   * differently from mono ones.
   */
  public boolean stereo;
  /**
   * Exposed through getParent; pairSends compares this parent's id with the preceding mono part to
   * decide pairing.
   */
  public Channel parent;
  /**
   * Kept in order; id lookups return the first match, and matchesSlots compares position by
   * position, so order matters.
   */
  public List<ChannelSlot> slots = new ArrayList<>();
  public final List<Channel> children = new ArrayList<>();
  /**
   * When positive, and width is also positive, it replaces the effective width outright.
   */
  public int limit;

  /** Marks an int that holds a channel type id ({@link #getId()}). */
  public @interface Kind
  {
  }
  
  
  /**
   * A whole channel has no insets; Part overrides these to mark where a piece sits inside its
   * segment.
   */
  @Override
  public final int getInsetLeft()
  {
    return 0;
  }
  
  
  @Override
  public final int getInsetRight()
  {
    return 0;
  }
  
  
  @Override
  public final int getStart()
  {
    return start;
  }
  
  
  @Override
  public final int getWidth()
  {
    return width;
  }
  
  
  @Override
  public final boolean isStereo()
  {
    return stereo;
  }
  
  
  @Override
  public final Segment getParent()
  {
    return parent;
  }
  
  
  @Override
  public final int getId()
  {
    return id;
  }
  
  
  @Override
  public final String getName()
  {
    return shortName;
  }


  /**
   * Maps type ids 0 to 8 to labels and falls back to the decimal text for anything else, so 12
   * gives "12".
   */
  public static String typeName(int type)
  {
    switch(type)
    {
    case 0: return "Input";
    case 1: return "Aux";
    case 2: return "FX send";
    case 3: return "FX return";
    case 4: return "Mix";
    case 5: return "Group";
    case 6: return "Main";
    case 7: return "Matrix";
    case 8: return "DCA";
    }
    return String.valueOf(type);
  }
  
  
  public Channel(String name, String shortName, int id)
  {
    super(name, shortName, id);
  }
  
  
  public Channel(String name, String shortName, int id, boolean stereo)
  {
    super(name, shortName, id);
    this.stereo = stereo;
  }
  
  
  /**
   * Copies id, names, start and width through Element, plus stereo, parent and limit; slots and
   * children start as new empty lists.
   */
  public Channel(Channel channel)
  {
    super(channel);
    stereo = channel.stereo;
    parent = channel.parent;
    limit = channel.limit;
  }
  
  
  /**
   * Duplicates are allowed, and a plain slot reads the channel's width when asked, so later width
   * changes show through.
   */
  public final void addChannel(Channel channel)
  {
    slots.add(new ChannelSlot(channel));
  }
  
  
  /**
   * Matches by identity, not id, and inserts after the first match only; if target is absent
   * nothing is added.
   */
  public final void insertAfter(Channel target, Channel channel)
  {
    for(int i = 0; i < slots.size(); i++)
    {
      if(slots.get(i).channel == target)
      {
        slots.add(i + 1, new ChannelSlot(channel));
        
        break;
      }
    }
  }
  
  
  public final void addSend(Channel send)
  {
    // Sends take a slot of width 1 starting at 2
    slots.add(new ChannelSlot.SizedSlot(send, 1, 2));
  }
  
  
  /**
   * Removes only the first slot holding this exact instance; an absent channel leaves the list
   * unchanged.
   */
  public final void removeChannel(Channel channel)
  {
    for(int i = 0; i < slots.size(); i++)
    {
      if(slots.get(i).channel == channel)
      {
        slots.remove(i);

        break;
      }
    }
  }
  
  
  /**
   * Compares ids, not instances, so a copy made with the copy constructor also matches; an empty
   * list gives false.
   */
  public final boolean containsId(int id)
  {
    for(int i = 0; i < slots.size(); i++)
    {
      if(slots.get(i).channel.id == id) return true;
    }
    
    return false;
  }
  
  
  public final ChannelSlot findSlot(int id)
  {
    for(ChannelSlot slot: slots)
    {
      if(slot.channel.id == id) return slot;
    }
    
    return null;
  }
  
  
  /** The same as {@link #containsId}. */
  public final boolean has(int id)
  {
    return containsId(id);
  }
  
  
  /** The same as {@link #findSlot}. */
  public final ChannelSlot slot(int id)
  {
    return findSlot(id);
  }
  
  
  /**
   * True only for equal length and the same ids in the same order, so ids [1, 2] against [2, 1]
   * give false.
   */
  public final boolean matchesSlots(List<ChannelSlot> otherSlots)
  {
    if(slots.size() != otherSlots.size()) return false;
    
    for(int i = 0; i < otherSlots.size(); i++)
    {
      if(otherSlots.get(i).channel.id != slots.get(i).channel.id) return false;
    }
    return true;
  }
  
  
  /**
   * Starts with the segment's width and insets, which callers then overwrite; start, stereo flag,
   * parent, id and name always come from the segment.
   */
  public static final class Part implements Segment
  {
    public final Segment  segment;
    public int    width, insetLeft, insetRight;
    
    
    public Part(Segment segment)
    {
      this.segment = segment;

      width = segment.getWidth();
      insetLeft = segment.getInsetLeft();
      insetRight = segment.getInsetRight();
    }
    
    
    @Override
    public final int getInsetLeft()
    {
      return insetLeft;
    }
    
    
    @Override
    public final int getInsetRight()
    {
      return insetRight;
    }
    
    
    @Override
    public final int getStart()
    {
      return segment.getStart();
    }
    

    @Override
    public final int getWidth()
    {
      return width;
    }
    
    
    @Override
    public final boolean isStereo()
    {
      return segment.isStereo();
    }
    
    
    @Override
    public final Segment getParent()
    {
      return segment.getParent();
    }
    
    
    @Override
    public final int getId()
    {
      return segment.getId();
    }
    
    
    @Override
    public final String getName()
    {
      return segment.getName();
    }
  }
  
  
  /**
   * Example: width 4 with limit 2 gives 2; width 4, stereo, limit 0 gives 8; width 0 with limit 3
   * falls through to the stereo or plain case and gives 0.
   */
  public final int getEffectiveWidth()
  {
    // A set limit wins over the width; stereo channels count double
    if(width > 0 && limit > 0) return limit;
    else if(stereo) return width * 2;
    else return width;
  }
  
  
  public static Channel mergeChannels(Channel ... channels)
  {
    int start = Integer.MAX_VALUE;
    int width = 0;
    int segmentEnd = 0;
    
    // Read before sorting, so the id comes from the first argument as passed; the sort also
    // reorders the caller's array, and an empty array fails here.
    int id = channels[0].id;
    Arrays.sort(channels, (a, b) -> a.start - b.start);
    for(Channel segment: channels)
    {
      // Zero-width pieces are skipped; if all are zero, start stays Integer.MAX_VALUE and width 0.
      if(segment.width == 0) continue;
      
      // Segments are adjacent
      assert segmentEnd == 0 || segmentEnd == segment.start;
      
      start = Math.min(start, segment.start);
      // Example: pieces at start 4 width 2 and start 6 width 3 give start 4, width 5.
      width += segment.width;
      
      assert segment.id == id;
      
      segmentEnd = segment.start + segment.width;
    }
    
    Channel result = new Channel("", "", id);
    result.start = start;
    result.width = width;
    
    return result;
  }
  
  
  /**
   * Example: width 10 with a limit of 4 gives 3 parts of widths 4, 4 and 2, with left insets
   * offset by 0, 4 and 8. A limit of zero fails with division by zero once any segment is wider.
   */
  public static <T extends Segment> List<PartGroup<T>> splitChannels(List<T> segments, int width)
  {
    List<PartGroup<T>> result = new ArrayList<>();
    
    for(Segment segment: segments)
    {
      if(segment.getWidth() > width)
      {
        int parts = (segment.getWidth() + width - 1) / width;
        
        int remaining = segment.getWidth();
        for(int i = 0; i < parts; i++)
        {
          Part part = new Part(segment);
          part.insetLeft = segment.getInsetLeft() + i * width;
          part.insetRight = segment.getInsetRight() + i * width;
          // The last part takes what remains, so only it can be narrower than the limit.
          part.width = Math.min(width, remaining);
          
          // Each part gets a group of its own, so one wide segment yields several consecutive
          // groups.
          result.add(new PartGroup<T>((T)segment, Collections.singletonList(part)));
          
          remaining -= width;
        }
      }
      else
      {
        result.add(new PartGroup<T>((T)segment, Collections.singletonList(new Part(segment))));
      }
    }
    
    return result;
  }
  
  
  /**
   * Consecutive buses of one channel type, such as a run of selected sends: where the run starts
   * in its channel type, where it starts in the selection, and how many buses it covers.
   */
  public static final class Run
  {
    public final Channel channel;
    public int offset, firstIndex, count;


    public Run(Channel channel)
    {
      this.channel = channel;
    }


    /**
     * Reports the channel's id, not the run's offset.
     */
    public final int getId()
    {
      return channel.id;
    }
  }


  /**
   * A segment with the parts drawn for it; splitChannels gives one part per group, and pairSends
   * can give a mono group a second part.
   */
  public static final class PartGroup<T extends Segment>
  {
    public final T segment;
    public final List<Part> parts;
    
    
    public PartGroup(T segment, List<Part> parts)
    {
      this.segment = segment;
      this.parts = parts;
    }
  }


  /**
   * A mono part opens a new group and becomes the pairing candidate. A stereo part joins that
   * group only if its segment's parent id equals the candidate's id and both widths fit in
   * maxpair; otherwise it gets its own group. Example: mono A width 1, stereo B with parent A
   * width 1, maxpair 2 gives [A, B]; a later child C of A stands alone.
   */
  public static <T extends Segment> List<PartGroup<T>> pairSends(List<PartGroup<T>> segments, int maxpair)
  {
    List<PartGroup<T>> ret = new ArrayList<>();
    
    List<Part> addTo = null;
    Part lastPart = null;
    
    for(PartGroup<T> group: segments)
    {
      for(Part part: group.parts)
      {
        if(!group.segment.isStereo())
        {
          lastPart = part;
          
          addTo = new ArrayList<>();
          addTo.add(part);
          
          ret.add(new PartGroup<T>(group.segment, addTo));
        }
        else if(addTo != null &&
            group.segment.getParent() != null &&
            group.segment.getParent().getId() == lastPart.getId() &&
            lastPart.width + part.width <= maxpair)
        {
          // Copies the part, keeping its current width and insets.
          addTo.add(new Part(part));
          // Clearing both means a mono part takes at most one stereo partner.
          addTo = null;
          lastPart = null;
        }
        else
        {
          ret.add(new PartGroup<T>(group.segment, Collections.singletonList(part)));
        }
      }
    }
    
    return ret;
  }
}
