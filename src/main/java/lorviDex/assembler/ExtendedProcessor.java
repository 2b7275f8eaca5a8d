package lorviDex.assembler;

import lorviDex.audio.AudioContext;

/**
 * Stand-in: the processing part of the data model of the larger SQ consoles (SQ-6 and SQ-7); like
 * {@link Processor} it adds nothing to the model, since the SQ data model is not part of this build.
 */
public final class ExtendedProcessor extends Processor {

    public ExtendedProcessor(AudioContext context) {
        super(context);
    }
}
