package app.parser;

/**
 * A MessageBase that also reports a byte count as a long and a size as an int.
 */
public interface SizedParser extends MessageBase{
	long getByteCount();

    int getSize();
}
