package lorviDex.assembler;

import lorviDex.audio.AudioContext;

/**
 * Stand-in: the model-specific processing part of an SQ console's data model (SQ-5); it is bound
 * to the model and adds nothing to it, since the SQ data model is not part of this build.
 */
public class Processor {
    protected final AudioContext context;

    public Processor(AudioContext context) {
        this.context = context;
    }
}
