package app.parser;

/**
 * A source of bytes that a MessageParser reads a message from.
 */
public class ByteSource {
}
