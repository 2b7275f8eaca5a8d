/*
 * Looks up a MixerSection by name; implementations decide how names match.
 */
package lorviDex.control2;

public interface SectionProvider {
    MixerSection getSection(final String sectionName);
}
