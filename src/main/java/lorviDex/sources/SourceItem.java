/*
 * Wraps an output's patch-source parameter as a menu ref whose group and option observables both
 * start at 0. A PackedBinding, using the given packer, keeps these two observables in step with
 * the single parameter value.
 */
package lorviDex.sources;

import lorviDex.param.Parameter;
import lorviDex.observable.Observables;
import lorviDex.options.Ref;
import lorviDex.options.PackedBinding;

public final class SourceItem extends Ref {
   final Parameter<Integer> source;

   public SourceItem(String name, Parameter<Integer> source, PackedBinding.Packer packer) {
      super(Observables.of(0), Observables.of(0), name);
      this.source = source;
      // The binding is constructed for its effect and is not kept in a field.
      new PackedBinding(source, this.getGroup(), this.getOption(), packer);
   }
}
