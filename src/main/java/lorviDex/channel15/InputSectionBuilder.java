/*
 * Builds a channel's input section: a phase switch and input gain, plus a high pass filter with
 * its own on switch and frequency when pipeline feature 7 is enabled. Every parameter sits under
 * channel path 0 and is registered in bindings.
 */
package lorviDex.channel15;

public final class InputSectionBuilder
        extends lorviDex.dynamics2.ControlBase<lorviDex.dynamics2.Compressor, lorviDex.tracks2.TrackPipeline>
{
    public InputSectionBuilder(
            lorviDex.tracks2.TrackPipeline pipeline)
    {
        super(pipeline);
    }

    public final lorviDex.dynamics2.Compressor build()
    {
        InputSection input = new InputSection();
        lorviDex.params.ParameterFactory paramFactory = this.factory;
        lorviDex.paths.ChannelPaths paths = this.pipeline.factory;
        // Phase starts off and gain starts at 0, and the gain uses the input gain converter.
        lorviDex.param.Parameter phase = paramFactory.create( paths.channelPath(0) + "/Input/Phase", false);
        input.setPhase(phase);
        this.bindings.register(phase);
        paramFactory = this.factory;
        paths = this.pipeline.factory;
        lorviDex.param.Parameter gain = paramFactory.create(paths.channelPath(0) + "/Input/Gain", 0f, this.constants.inputGain);
        input.setGain(gain);
        this.bindings.register(gain);
        // With the feature off, setFilters is never called here.
        if (this.pipeline.features.isEnabled(this.pipeline, 7))
        {
            lorviDex.band.FilterNode highPass = new lorviDex.band.PreHighPassControl();
            paramFactory = this.factory;
            paths = this.pipeline.factory;
            lorviDex.param.Parameter highPassParam = paramFactory.create(paths.channelPath(0) + "/PEQ/Bank/HPF/On", true);
            highPass.setOn(highPassParam);
            this.bindings.register(highPassParam);
            paramFactory = this.factory;
            paths = this.pipeline.factory;
            // The variable is reused only after the on switch has been set and registered; the
            // frequency starts at 500 in the frequency context.
            highPassParam = paramFactory.create(paths.channelPath(0) + "/PEQ/Bank/HPF/Frequency", 500f, this.constants.frequency);
            highPass.setFrequency(highPassParam);
            this.bindings.register(highPassParam);
            input.setFilters(new lorviDex.band.Bone[] { highPass });
        }

        return input;
    }
}
