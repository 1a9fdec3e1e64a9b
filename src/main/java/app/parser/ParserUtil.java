package app.parser;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Static helpers only; registerExtensions leaves the registry it is given unchanged.
 */
public final class ParserUtil {

	/**
	 * Registers extensions into the given registry; there are none to add.
	 * 
	 * @param registry Register extensions into given
	 */
	public static void registerExtensions(
			ExtensionRegistryLite registry) {
	}
}
