/*
 * Host that builds this mixer's setup activities from the shared state: type 100 gives a
 * MatrixModeProvider, 13 a QuDriveSetupModule and 101 a DeEsserModule.
 */
package lorviDex.setupmodules;

import lorviDex.host.Host;
import lorviDex.activity.Activity;
import lorviDex.channel.QuDriveSetupModule;
import lorviDex.state.GameState;

public final class ProcessorFactory extends Host {
  public ProcessorFactory(GameState state) {
    super(state);
  }

  @Override
  public final <T extends Activity<?, ?, ?>> T createActivity(int type) {
    // The cast is unchecked, so the caller's T must match the class chosen here or the failure
    // shows up at the caller. nextSlot is consumed only for types 13 and 101.
    if(type == 100) return (T) new MatrixModeProvider(state);
    else if(type == 13) return (T) new QuDriveSetupModule(state,nextSlot());
    else if(type == 101) return (T) new DeEsserModule(state,nextSlot());
    else return super.createActivity(type);
  }
}
