package app.parser;

/**
 * A reader of encoded input that a MessageParser reads a message from.
 */
public class CodedReader {
}
