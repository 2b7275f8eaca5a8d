/*
 * Defines a stepped level scale measured in dB. It converts between linear values and integer
 * indices counted in 1/64 dB, and formats values as dB text, showing zero as minus infinity.
 */
package lorviDex.level;

public class LevelRange extends lorviDex.scale.SteppedScale {
   private static lorviDex.display.DisplayRange[] ranges;


   public LevelRange() {
      // Six contiguous bands run from -138 to 10 dB, each with its own step size, from one 33 dB
      // step at the bottom down to 0.1 dB steps between -10 and 10.
      super(new lorviDex.scale.SteppedScale.Range[]{new lorviDex.scale.SteppedScale.Range(-138.0F, -105.0F, 33.0F), new lorviDex.scale.SteppedScale.Range(-105.0F, -70.0F, 5.0F), new lorviDex.scale.SteppedScale.Range(-70.0F, -60.0F, 1.0F), new lorviDex.scale.SteppedScale.Range(-60.0F, -41.0F, 0.5F), new lorviDex.scale.SteppedScale.Range(-41.0F, -10.0F, 0.2F), new lorviDex.scale.SteppedScale.Range(-10.0F, 10.0F, 0.1F)});
      // The display ranges are static, so only the first instance builds them and every later
      // instance returns the same array.
      if(ranges == null) {
         ranges = lorviDex.display.DisplayRange.fromScale(this);
      }

   }

   @Override
   public final lorviDex.display.DisplayRange[] getRanges() {
      return ranges;
   }

   // Indices are dB values in steps of 1/64
   @Override
   public final float indexToValue(float indexValue) {
      return this.fromDb(indexValue / 64.0F);
   }

   @Override
   public float valueToIndex(float linearValue) {
      // Rounds to the nearest 1/64 dB; a value whose toDb is 0.5 gives round(32.0) = 32.
      return Math.round(this.toDb(linearValue) * 64.0F);
   }

   @Override
   public final String formatValue(float value) {
      return value == 0.0F?"-∞":lorviDex.format.Format.formatNumber(this.toDb(value), 1, true);
   }

   @Override
   public final String formatPlainValue(float value) {
      return lorviDex.format.Format.formatNumber(this.toDb(value), 1, true);
   }

   @Override
   public final String getLabel() {
      return "Level";
   }
}
