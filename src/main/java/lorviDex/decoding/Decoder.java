/*
 * Contract for turning a request of type T into an instance of a given class.
 */
package lorviDex.decoding;

import lorviDex.request.Request;

public interface Decoder <T extends Request> {
	Object decode(T source, Class<?> type);
}
