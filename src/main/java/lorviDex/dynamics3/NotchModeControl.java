/*
 * A section control that adds a switchable notch stage at bone index 2 of its template and offers
 * Hi/Lo and Notch modes through its converter. applyTemplate must run before processBlock or
 * getFilterType, because both rely on notchControl taken from the template.
 */
package lorviDex.dynamics3;

import lorviDex.band.BandGraph;
import lorviDex.band.Bone;
import lorviDex.band.BoneResponse;
import lorviDex.band.Template;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.conversion.Convertible;
import lorviDex.audio.Sink;
import lorviDex.sections.SectionControl;

import java.util.Arrays;

public final class NotchModeControl extends SectionControl implements Convertible {

    Bone notchControl;

    public NotchModeControl(BandGraph branch) {
        super(branch);
    }

    @Override
    public void applyTemplate(Template template) {
        super.applyTemplate(template);

        // The template must hold at least three bones, or this index fails.
        notchControl = template.getBones()[2];
    }

    @Override
    public Context getConverter() {
        return new ChoiceParam("Modes", new Choice[] {
                new Choice("Hi/Lo", 0, 0),
                new Choice("Notch", 1, 1)
        });
    }

    @Override
    public boolean processBlock(Sink origin, float[] channels, Bone bone,
                     int index, boolean local) {

        // At index 2, a disabled notch zeroes the whole channel buffer and returns false.
        // Otherwise the notch response is computed and the control's own enabled state is
        // returned. Every other index defers to the base class.
        if (index == 2) {
            if (!(boolean) notchControl.getEnabled().get()) {
                Arrays.fill(channels, 0);
                return false;
            }
            BoneResponse.compute(notchControl, origin, channels, index, this);

            return (boolean) getEnabled().get();
        } else {

            return super.processBlock(origin, channels, bone, index, local);
        }
    }

    @Override
    public int getFilterType(Bone node, int channel) {

        if (node == notchControl) {
            // Filter type 6 marks the notch node; getOffset maps that output to 25 and leaves
            // other outputs to the base.
            return 6;
        }
        return super.getFilterType(node, channel);
    }

    @Override
    public float getOffset(int output) {
        if (output == 6) return 25;
        return super.getOffset(output);
    }
}
