/*
 * Creates an object of the requested class through its public no-argument constructor, then fills
 * it with ConfigMapper from the body already held by a BodyRequest. Any reflection or mapping
 * failure is rethrown as a RuntimeException.
 */
package lorviDex.decoding;

import lorviDex.config.ConfigException;
import lorviDex.config.ConfigMapper;
import lorviDex.request.BodyRequest;
import lorviDex.request.StreamRequest;

import java.lang.reflect.InvocationTargetException;

public final class BodyDecoder implements Decoder<StreamRequest> {
	public static Object decodeBody(BodyRequest source, Class<?> type) {
		Object instance;
		try {
			instance = type.getConstructor().newInstance(); // Instantiate the object using reflection
		} catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		try {
			return ConfigMapper.map(instance, source.message.body, true);
		} catch (ConfigException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object decode(StreamRequest source, Class type) {
		// The request is cast through Object to BodyRequest, so this relies on the caller passing
		// a BodyRequest.
		return decodeBody((BodyRequest) (Object) source, type);
	}
}
