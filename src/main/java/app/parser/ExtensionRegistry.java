package app.parser;

/**
 * The extensions a MessageParser may meet; ParserUtil.registerExtensions adds none.
 */
public class ExtensionRegistry {
}
