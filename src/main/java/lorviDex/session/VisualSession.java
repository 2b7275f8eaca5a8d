package lorviDex.session;

import lorviDex.network.NetworkInfo;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.convert.Context;
import lorviDex.session.Renderer;
import lorviDex.indicator.Indicator;
import lorviDex.strips.ChannelStrip;
import lorviDex.mixer.Mixer;
import lorviDex.sender.PacketSender;
import lorviDex.link.ModelConfig;
import lorviDex.model.DefaultDeviceModel;
import lorviDex.transport.Channel;

public final class VisualSession
    extends BaseSession<DefaultDeviceModel, ModelConfig.DefaultConfig> {

  /**
   * Read only in the constructor, so it must be set before a session is created.
   */
  public static boolean enableVisualizer = false;
  private Visualizer visualizer;

  public VisualSession() {
    super(new ModelConfig.DefaultConfig());
    this.model = new DefaultDeviceModel();
    if (enableVisualizer) {
      this.visualizer = new Visualizer();
    }
  }

  @Override
  public final PacketSender createSendQueue() {
    return null;
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final void onReset(SessionFlags flags) {
    if (this.visualizer != null) {
      this.visualizer.start();
    }
  }

  @Override
  public final Channel openChannel() {
    return null;
  }

  @Override
  public final NetworkInfo createTransport() {
    return null;
  }

  @Override
  public final void stop() {
    if (this.visualizer != null) {
      this.visualizer.renderer.animator.stop();
    }
  }

  @Override
  public final void send(byte[] packet) {
  }

  public final class Visualizer implements Runnable {

    final Renderer renderer = new Renderer();
    private final WaveState waveState = new WaveState();
    private Parameter listenedParameter;

    private Visualizer() {
    }

    public final void start() {
      // Needs state set through setState, with a device and at least one strip, before this runs.
      Mixer mixer = state.mixer;
      this.renderer.setSize(mixer.getInputSettings().width, mixer.getOutputSettings().height);
      this.renderer.owner = this;
      this.renderer.animator.start();

      final Parameter parameter = state.strips[0].parameters.parameter;
      if (parameter == this.listenedParameter) {
        return;
      }
      this.listenedParameter = parameter;
      // Strip 0 follows its parameter: send routing gets the scaled value and eq2 gain its
      // negation, e.g. 6 gives -6.
      parameter.addListener(new ParameterListener() {

        @Override
        public void dataChanged(Object newValue, Object valueObj) {
          // newValue must be a Float; it is read as normalized and mapped through the parameter
          // scale.
          float percent = ((Float) newValue).floatValue();
          Context context = parameter.getContext();
          float value = context.toDisplay(context.fromValue(percent));
          ChannelStrip strip = state.strips[0];
          strip.sendRouting.setValue(value);
          if (strip.eq2 != null) {
            strip.eq2.gain.setValue(-value);
          }
        }
      });
    }

    @Override
    public final void run() {
      // Does nothing until state and its strips are set.
      if (state == null || state.strips == null) {
        return;
      }
      if (state.meter != null) {
        // The meter buffer is overwritten with the generated wave on each run.
        float[] buffer = state.meter.buffer.getValues();
        waveState.update(buffer);
        state.meter.buffer.setValues(buffer, null);
      }
      // Frames are resized to the strip count before they are indexed below.
      if (state.strips.length != this.renderer.frames.length) {
        this.renderer.setFrameCount(state.strips.length);
      }
      // Starts at 1, since strip 0 is driven by its parameter listener instead.
      for (int i = 1; i < state.strips.length; i++) {
        Renderer.Frame frame = this.renderer.frames[i];
        ChannelStrip strip = state.strips[i];
        // Strips whose send routing is an Indicator are skipped entirely.
        if (strip.sendRouting instanceof Indicator) {
          continue;
        }
        if (strip.sendRouting != null) {
          strip.sendRouting.setValue(frame.sendLevel);
        }
        if (strip.sendRouting2 != null) {
          strip.sendRouting2.setValue(frame.sendLevel);
        }
        if (strip.returnRouting != null) {
          strip.returnRouting.setValue(frame.returnLevel);
        }
        if (strip.returnRouting2 != null) {
          strip.returnRouting2.setValue(frame.returnLevel);
        }
        if (strip.eq1 != null) {
          strip.eq1.level.setValue(frame.sendLevel);
          strip.eq1.gain.setValue(frame.eq1Gain);
        }
        if (strip.eq2 != null) {
          strip.eq2.level.setValue(frame.sendLevel);
          strip.eq2.gain.setValue(frame.eq2Gain);
        }
      }
    }
  }

  static final class WaveState {
    int phase;
    final float amplitude = 50.0F;
    final float offset = -60.0F;

    private WaveState() {
      this.phase = 0;
    }

    void update(float[] buffer) {
      // Phase moves one degree per run, so the wave shifts along the buffer.
      this.phase += 1;
      for (int j = 0; j < buffer.length; j++) {
        // Each slot is a sine one degree apart, scaled to -60..-10; e.g. phase 90 at slot 0 gives
        // (1+1)/2*50-60 = -10.
        buffer[j] = (float) ((Math.sin((this.phase + j) * (Math.PI / 180.0)) + 1.0) / 2.0 * this.amplitude + this.offset);
      }
    }
  }
}
