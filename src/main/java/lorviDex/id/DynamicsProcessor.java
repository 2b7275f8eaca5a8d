/*
 * Supplies the parameter contexts for a dynamics strip. The overridden factory methods return
 * gain, gate, compressor, EQ, level and output parameters with fixed arguments, many of them bound
 * to the shared mode settings. The constructor stores the settings, runs rebuild, sets itself as
 * plugin, and then fills the params map with ducker, automix, limiter, tap and compressor-mode
 * entries under short string keys. getWidth and getOffset single out bands and ids 4 and 5, giving
 * them a narrower width and mirrored offsets.
 */
package lorviDex.id;

import lorviDex.band.ParamProvider;
import lorviDex.band.Bone;
import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.format.Format;
import lorviDex.mode.ModeAware;
import lorviDex.plug.CurvePoint;
import lorviDex.convert.Context;
import lorviDex.dynamics6.KneeParam;
import lorviDex.send2.SendPosition;
import lorviDex.strip.Detector;
import lorviDex.routing.RoutingSpec;

public class DynamicsProcessor extends RoutingSpec implements ParamProvider {
    
    public Settings settings;
    
    /**
     * Delegates with ModeAware.DEFAULT as the settings.
     */
    public DynamicsProcessor(DataSource<?> src) {
        this(src, ModeAware.DEFAULT);
    }

    public DynamicsProcessor(DataSource<?>  input, ModeAware.Mode settings) {
        super(input);
        this.settings = settings;
        
        // Called explicitly once settings is assigned, because rebuild returns early while
        // settings is still null, as it is during the super constructor.
        rebuild();
        // plugin is assigned only after rebuild, so rebuild runs while plugin still holds its
        // earlier value.
        plugin = this;

        // Entries are stored under these string keys, so any lookup has to use exactly the same
        // spelling.
        params.put("duckAtt",    new TimeParam(20, 600, "Attack"));
        params.put("duckHld",    new TimeParam(40, 10000, "Hold"));
        params.put("duckRel",    new TimeParam(250, 5000, "Release"));
        params.put("ammWeight",  new RangeParam("Weight", -15, 15, 0.1f, 1));
        params.put("ammOffAtt",  new RangeParam("Off Atten.", -90, -10, 0.1f, 1));
        CustomParam sensitivity = new CustomParam(1.0f, 10.0f, 1.0f, 0, "");
        sensitivity.title = "Sensitivity";
        params.put("ammChSens",  sensitivity);
        params.put("ammChDuckLvl", new RangeParam("Duck Level", -40, -3, 0.1f, 1));

        params.put("limitThr",   new RangeParam("Thr", -23.8f, 17.8f, 0.1f, 1));
        CustomParam holdTime = new CustomParam(1000f, 5000f, 100, 500, 10f, 2, " ms");
        holdTime.title = "Hold Time";
        params.put("ammHold", holdTime);
        // Each Choice carries its label and the same number twice, counting up from 0 in list
        // order; compMode below follows the same pattern.
        params.put("ammNomAtt",  new ChoiceParam("NOM Atten.", new Choice[] {
            new Choice("3 dB", 0, 0),
            new Choice("4.5 dB", 1, 1),
            new Choice("6 dB", 2, 2)}));

        // Unlike the other choice lists, tap is built from two SendPosition values from
        // SendPosition.fromIndex rather than labelled Choices.
        params.put("tap", new ChoiceParam("Tap", new SendPosition[] {
            SendPosition.fromIndex(4, 1),
            SendPosition.fromIndex(5, 0)}));

        params.put("compMode", new ChoiceParam("Mode", new Choice[] {
            new Choice("Manual Peak", 0, 0),
            new Choice("Manual RMS", 1, 1),
            new Choice("Auto Opto", 2, 2),
            new Choice("Auto Punch", 3, 3)}));
    }

    @Override
    public final void rebuild() {
        // Ignore when settings not yet set
        if (settings == null) return;

        super.rebuild();
    }

    @Override
    public final Context createGain() {
        // An anonymous RangeParam subclass, so the curve comes from CurvePoint.forGain; unlike
        // most ranges here it is built without settings.
        return new RangeParam("Gain", -12, 12, 0.1f, 1) {
            @Override
            public final CurvePoint[] getCurvePoints() {
                return CurvePoint.forGain(this);
            }
        };
    }

    @Override
    public Context createAltMakeup() {
        // Same MakeupParam type as createMakeup, but constructed with 170.
        return new MakeupParam(170);
    }

    @Override
    public Context createMakeup() {
        return new MakeupParam();
    }

    @Override
    public final Context createCompressor() {
        return new CompressorParam();
    }

    @Override
    public final Context createCompressorExtra() {
        // This and createGateExtra and createDynamicsExtra return null, so whatever consumes these
        // contexts must handle a null.
        return null;
    }

    @Override
    public Context createGateThreshold() {
        // Same RangeParam shape as createThreshold, but with -72.0 where the compressor threshold
        // has -46.0.
        return new RangeParam("Thr", -72.0f, 18.0f, 0.5f, 1, settings);
    }

    @Override
    public final Context createSidechain() {
        return new SidechainParam(settings);
    }

    @Override
    public Context createGateAttack() {
        return new TimeParam(0.05f, 300.0f, "Attack");
    }

    @Override
    public Context createHold() {
        return new TimeParam(10.0f, 5000.0f, "Hold");
    }

    @Override
    public Context createGateRelease() {
        return new TimeParam(10.0f, 1000.0f, "Release");
    }

    @Override
    public final Context createGateExtra() {
        return null;
    }

    @Override
    public Context createKnee() {
        return new KneeParam();
    }

    @Override
    public final Context createMakeupGain() {
        return new RangeParam("Gain", 0, 18, 0.1f, 1, settings);
    }

    @Override
    public Context createDynamicsExtra() {
        return null;
    }

    @Override
    public final Context createRatio() {
        return new SlopeParam();
    }

    /**
     * Protected and non-final, so a subclass can change the context createDetection returns by
     * overriding only this method.
     */
    protected Detector createDetector() {
        return new DetectorParam();
    } 

    @Override
    public Context createDetection() {
        return createDetector();
    }

    @Override
    public Context createAttack() {
        return new AttackParam();
    }

    @Override
    public final Context createThreshold() {
        return new RangeParam("Thr", -46.0f, 18.0f, 0.5f, 1, settings);
    }

    @Override
    public Context createLevelScale() {
        // LevelParam's piecewise mapping runs from -90 dB at normalized 0 to 10 dB at normalized
        // 1.
        return new LevelParam(settings);
    }

    @Override
    public Context createLevel() {
        return new RangeParam("Gain", -5, 60, 1.0f, 0, settings);
    }

    @Override
    public Context createLowCut() {
        // Subclasses overriding this can reuse the final createLowcut with a different maximum and
        // sr.
        return createLowcut(2000, 41313);
    }

    protected final Context createLowcut(float max, int sr) {
        // The anonymous FrequencyParam passes values through normalizedToValue before formatting,
        // so a normalized position is shown as the frequency it maps to. It is shown with a unit
        // via Format.frequency, or as a bare number via Format.number, and is titled "Lowcut".
        return new FrequencyParam(20, max, 10699, sr, 500f / 1000000f) {
            @Override
            public final String formatWithUnit(float v) {
                return Format.frequency(normalizedToValue(v));
            }

            @Override
            public final String format(float v) {
                return Format.number(normalizedToValue(v), 0, false);
            }

            @Override
            public final String getTitle() {
                return "Lowcut";
            }
        };
    }

    @Override
    public final Context createFreq() {
        // Unlike the other range factories, the frequency context is built without settings.
        return new FrequencyRangeBase();
    }

    @Override
    public final Context createEqGain() {
        return new RangeParam("Gain", -15, 15, 0.1f, 1, settings);
    }

    @Override
    public Context createOutput() {
        return new OutputParam();
    }

    @Override
    public final Context createTrim() {
        return new RangeParam("Trim", -24, 24, 0.1f, 1, settings);
    }

    @Override
    public final float getWidth(int band, Bone dir, int comp, float frequencyHz) {
        // Bands 4 and 5 get width 0.6 and every other band gets 1; dir, comp and frequencyHz are
        // ignored.
        if (band == 4 || band == 5) {
            return 0.6f;
        }

        return 1;
    }

    @Override
    public final float getOffset(int id) {
        // Ids 4 and 5 are offset by equal and opposite amounts, +0.28 and -0.28, and every other
        // id stays at 0.
        if (id == 4)
            return 0.28f;
        if (id == 5)
            return -0.28f;
        return 0;
    }

    @Override
    public final int getFilterType(Bone dir, int id) {
        // Every direction and id gets filter type 0.
        return 0;
    }
}
