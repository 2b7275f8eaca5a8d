/*
 * Creates an instance of the requested class with its no-argument constructor. It then reads the
 * request connection's input stream through ConfigFileWriter.parse and maps the parsed result onto
 * that instance with ConfigMapper. Reflection, I/O and mapping failures all surface as
 * RuntimeException.
 */
package lorviDex.decoding;

import lorviDex.config.ConfigException;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.ConfigMapper;
import lorviDex.request.StreamRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

public final class ReflectiveStreamDecoder implements Decoder<StreamRequest> {
	/**
	 * Static, so one parser instance serves every decode call.
	 */
	private static final ConfigFileWriter parser = new ConfigFileWriter();

	private static Object readInstance(StreamRequest source, Class<?> type) {
		Object instance;
		try {
			instance = type.getConstructor().newInstance(); // Instantiate the object using reflection
		} catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		try {
			// No charset is given to InputStreamReader, so the stream is read with the platform
			// default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(source.connection.getInputStream()));
			return ConfigMapper.map(instance, parser.parse(reader), true);
		} catch (IOException | ConfigException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object decode(StreamRequest source, Class type) {
		return readInstance(source, type);
	}
}
