package lorviDex.util;

import lorviDex.message.Message;

/**
 * Makes console messages from the fields of a command: the command number and its sub-command
 * form the address ("4366/5"), the remaining fields are the arguments.
 */
public final class Messages {

    private Messages() {
    }

    public static Message of(int[] fields) {
        final Message message = new Message();
        message.path = fields.length > 1 ? fields[0] + "/" + fields[1] : String.valueOf(fields.length > 0 ? fields[0] : 0);
        final Object[] args = new Object[Math.max(0, fields.length - 2)];
        for (int i = 0; i < args.length; i++) {
            args[i] = fields[i + 2];
        }
        message.args = args;
        message.type = 1;
        return message;
    }
}
