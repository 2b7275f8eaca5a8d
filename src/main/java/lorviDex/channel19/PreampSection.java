/*
 * Sets up a channel's preamp parameters. setInvert and setTrim each create one parameter under the
 * host's output name, pass it to the compressor base and register it. The nested high-pass class
 * creates its on switch and frequency in its constructor. On each block, it feeds the normalized
 * frequency to the sink's high pass.
 */
package lorviDex.channel19;

import lorviDex.audio.Sink;
import lorviDex.band.Bone;
import lorviDex.band.PreHighPassControl;
import lorviDex.dynamics2.Compressor;
import lorviDex.inject.Inject;
import lorviDex.channel12.AbstractChannel;
import lorviDex.param.Parameter;

public final class PreampSection extends Compressor
{
    @Inject public PreHighPassControl inputStage;

    public final void setInvert(AbstractChannel<?> host)
    {
        Parameter<Boolean> invert = host.source.params.create(host.outputName + "/preamp/invert", false);
        // Resolves to the overload that takes a Parameter, so this method does not recurse.
        setInvert(invert);
        host.registry.register(invert);
    }

    public final void setTrim(AbstractChannel<?> host)
    {
        Parameter<Float> trim = host.source.params.create(host.outputName + "/preamp/trim", 0.0f, host.routing.trim);
        setTrim(trim);
        host.registry.register(trim);
    }

    public static final class PreampHighPass extends PreHighPassControl
    {
        public PreampHighPass(String path, AbstractChannel<?> source)
        {
            Parameter<Boolean> hp = source.source.params.create(path + "/preamp/hpon", false);
            setOnAutomation(hp);
            source.registry.register(hp);

            Parameter<Float> freq = source.source.params.create(path + "/preamp/hpf", 0.0f, source.routing.hpf);
            setFreqAutomation(freq);
            source.registry.register(freq);
        }

        @Override
        public final boolean processBlock(
            Sink sink,
            float[] source,
            Bone parent,
            int index,
            boolean changed)
        {
            // The stored frequency is normalized through its own context, and the high pass is
            // applied to every block. The on switch only decides the returned flag.
            float value = getFreqAutomation().getContext().toNormalized(getFreqAutomation().get());
            sink.highPass(value, source);
            return getOn().get();
        }
    }
}
