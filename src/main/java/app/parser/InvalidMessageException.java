package app.parser;

import java.io.IOException;

/**
 * Thrown by a MessageParser when its input cannot be parsed.
 */
public class InvalidMessageException extends IOException {
}
