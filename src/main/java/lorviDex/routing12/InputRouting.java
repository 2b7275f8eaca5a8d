/*
 * Turns the source and tap tokens parsed for one routed output into list positions, and stores
 * them in two integer parameters. The nested builder creates the module and binds a PathParser for
 * its numbered path to it. It then adds the source parameter under that path and, when asked, the
 * tap parameter. itemParsed writes each position into whichever of these parameters the builder
 * stored. A tap item can only be stored once addPosition has put the TAP parameter.
 */
package lorviDex.routing12;

import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ParamIds;
import lorviDex.format.Format;
import lorviDex.menu.ModelNode;
import lorviDex.items.ItemParser;
import lorviDex.osc.PathParser;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;

/**
 * Routing module for a single output: source and tap position.
 */
public final class InputRouting extends ModelNode implements ItemParser {
    @Override
    public final void itemParsed(int id, String data) {
        switch (id) {
            case 1: {
                // maps the source token to its list position
                int pos = 0;

                // The first character picks the family and the rest of the token gives the number.
                // An empty token throws StringIndexOutOfBoundsException at charAt(0). A tail that
                // is not digits throws NumberFormatException. An unlisted first character leaves
                // pos at 0.
                switch (data.charAt(0)) {
                    case 'C':
                        // Takes the digits from index 2 onward and makes them zero-based, so a
                        // tail of 05 gives 4.
                        pos = Integer.parseInt(data.substring(2)) - 1;
                        break;

                    case 'A':
                        pos = 16;
                        // The left side gives 16, and an R at index 3 gives 17.
                        if (data.charAt(3) == 'R') pos++;
                        break;

                    case 'U':
                        // A three-character token counts from 38, so the digits 02 give 39. A
                        // longer token takes the two digits at indexes 1 and 2, halves them with
                        // integer division and adds 2, so 04 and 05 both give 4.
                        if (data.length() == 3) {
                            pos = 38 + (Integer.parseInt(data.substring(1)) - 1);
                        } else {
                            pos = 2 + Integer.parseInt(data.substring(1, 3)) / 2;
                        }

                        break;

                    case 'B':
                        int block = Integer.parseInt(data.substring(3)) - 1;
                        // Takes the number from index 3 onward, makes it zero-based and offsets it
                        // by 26, so a tail of 3 gives 28.
                        pos = 26 + block;
                        break;

                    case 'F':
                        boolean isRight = data.charAt(3) == 'R';
                        // Subtraction binds tighter than the shift, so the digit at index 2 minus
                        // one is doubled. Digit 3 gives 18 + 4 = 22, and an R at index 3 then
                        // makes it 23.
                        pos = 18 + (data.charAt(2) - '0' - 1 << 1);
                        if (isRight) pos++;
                        break;

                    case 'L':
                        // A two-character token gives 0, and any longer token starting with L
                        // gives 36.
                        pos = data.length() == 2 ? 0 : 36;
                        break;

                    case 'R':
                        pos = 37;
                        break;

                    case 'S':
                        pos = 32 + (Integer.parseInt(data.substring(4)) - 1);
                        break;

                    case 'M':
                        pos = 1;
                        break;

                    case 'O':
                        // This is the same position as a left A token.
                        pos = 16;
                        break;
                }

                getParam(ParamIds.Routing.SOURCE).set(pos, null);
                break;
            }

            case 2: {
                int pos = 0;

                // Tap names map to 0 through 10 in the same order as
                // OutputRouting.getPrePostNames. An unknown name keeps 0, the same as AIN.
                switch (data) {
                    case "AIN":
                        pos = 0;
                        break;

                    case "AIN+M":
                        pos = 1;
                        break;

                    case "IN":
                        pos = 2;
                        break;

                    case "IN+M":
                        pos = 3;
                        break;

                    case "PREEQ":
                        pos = 4;
                        break;

                    case "PREEQ+M":
                        pos = 5;
                        break;

                    case "POSTEQ":
                        pos = 6;
                        break;

                    case "POSTEQ+M":
                        pos = 7;
                        break;

                    case "PRE":
                        pos = 8;
                        break;

                    case "PRE+M":
                        pos = 9;
                        break;

                    case "POST":
                        pos = 10;
                        break;
                }

                getParam(ParamIds.Position.TAP).set(pos, null);
                break;
            }
        }
    }

    /**
     * Route builder.
     * builds a routing module and registers its parameters
     */
    public static final class builder {
        /**
         * This is the base path. The one-based index is appended to it for both the handler and
         * the parameter names.
         */
        private final String path;
        private final String index;
        private final DataSource<?> ctx;
        private final ControlRegistry registry;
        public final InputRouting mod = new InputRouting();

        public builder(String uri, int idx, DataSource<?> context, ControlRegistry registry) {
            this.path = uri;
            // idx is zero-based, so the first output (idx 0) is formatted as number 1.
            this.index = Format.format(idx + 1);
            this.ctx = context;
            this.registry = registry;
            // The handler is bound before any parameter is put. The parameters therefore have to
            // be added before items for this path are parsed.
            registry.addHandler(new PathParser(uri + index, this.mod));
        }

        public final builder addSource() {
            // The default 0 is also the position an unrecognised source token maps to.
            Parameter d = ctx.params.intParam(path + index + "/src", 0);
            mod.putParam(ParamIds.Routing.SOURCE, d);
            registry.register(d, true);
            return this;
        }

        public final builder addPosition() {
            // Only the aux, Ultranet and USB record modules get this parameter; main outputs are
            // built without it.
            Parameter p = ctx.params.intParam(path + index + "/pos", 0);
            mod.putParam(ParamIds.Position.TAP, p);
            registry.register(p, true);
            return this;
        }
    }
}
