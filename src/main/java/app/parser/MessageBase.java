package app.parser;

/**
 * The base type of a parsed message.
 */
public interface MessageBase {
}
